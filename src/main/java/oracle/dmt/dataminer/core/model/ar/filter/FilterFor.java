package oracle.dmt.dataminer.core.model.ar.filter;

/**
 * The part of a rule a filter applies to: its antecedent, its consequent or the whole rule.
 */
public enum FilterFor {
  ANTECEDENT, CONSEQUENT, RULE
}
