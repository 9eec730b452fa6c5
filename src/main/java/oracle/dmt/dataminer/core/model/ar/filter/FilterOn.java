/*
 * The rule measure that a metric filter tests, such as lift or support.
 */
package oracle.dmt.dataminer.core.model.ar.filter;

public enum FilterOn {
  LIFT, CONFIDENCE, REV_CONFIDENCE, ITEMS_IN_RULE, SUPPORT
}
