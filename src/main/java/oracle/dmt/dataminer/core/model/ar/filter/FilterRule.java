/*
 * Describes one filter on association rules: a type, either item include/exclude or metric, plus
 * what the filter is on and what it is for. A metric filter carries a Range and an item filter
 * carries a string value. The is...Filter methods classify the rule from filterOn, filterFor and
 * filterType. isValid checks only the fields that the rule's type needs. equals and hashCode
 * identify a metric rule by its type, on and for, and an item rule by its type, for and value, so
 * the bounds of a range never affect identity.
 */
package oracle.dmt.dataminer.core.model.ar.filter;

import oracle.dmt.dataminer.core.model.common.Range;

public class FilterRule {

  private FilterType filterType;
  private FilterOn filterOn;
  private FilterFor filterFor;
  private Range range;
  private String value;

  public FilterRule() {

  }

  public void setFilterType(FilterType filterType) {

    this.filterType = filterType;
  }

  public FilterType getFilterType() {

    return filterType;
  }

  public void setFilterOn(FilterOn filterOn) {

    this.filterOn = filterOn;
  }

  public FilterOn getFilterOn() {

    return filterOn;
  }

  public void setFilterFor(FilterFor filterFor) {

    this.filterFor = filterFor;
  }

  public FilterFor getFilterFor() {

    return filterFor;
  }

  public void setRange(Range range) {

    this.range = range;
  }

  public Range getRange() {

    return range;
  }

  public void setValue(String value) {

    this.value = value;
  }

  public String getValue() {

    return value;
  }

  /**
   * A null filterOn matches none of the four constants and gives false.
   */
  public boolean isRuleOnlyFilter() {

    boolean liftOn = FilterOn.LIFT.equals(filterOn);
    boolean confidenceOn = FilterOn.CONFIDENCE.equals(filterOn);
    boolean revConfidenceOn = FilterOn.REV_CONFIDENCE.equals(filterOn);
    boolean itemsInRuleOn = FilterOn.ITEMS_IN_RULE.equals(filterOn);

    return liftOn || confidenceOn || revConfidenceOn || itemsInRuleOn;
  }

  /**
   * Any type but METRIC, a null type included, counts as an AntCon-only filter.
   */
  public boolean isAntConOnlyFilter() {

    return !FilterType.METRIC.equals(filterType);
  }

  /**
   * Unlike isRuleOnlyFilter, this leaves out REV_CONFIDENCE, and it counts SUPPORT only when the
   * filter is for RULE.
   */
  public boolean isStickyFilter() {

    boolean liftOn = FilterOn.LIFT.equals(filterOn);
    boolean confidenceOn = FilterOn.CONFIDENCE.equals(filterOn);
    boolean itemsInRuleOn = FilterOn.ITEMS_IN_RULE.equals(filterOn);
    boolean supportForRule = FilterOn.SUPPORT.equals(filterOn) && FilterFor.RULE.equals(filterFor);

    return liftOn || confidenceOn || itemsInRuleOn || supportForRule;
  }

  public boolean isValid() {

    boolean valid = false;

    // A null filterType throws NullPointerException here. The default branch stops only when
    // assertions are enabled; otherwise the rule is reported invalid.
    switch (filterType) {
    case ITEM_INCLUDE:
    case ITEM_EXCLUDE: {

      valid = validateItemFilter();
    } break;
    case METRIC: {

      valid = validateMetricFilter();
    } break;
    default: {
      assert false : "Invalid option";
    }
    }

    return valid;
  }

  private boolean validateItemFilter() {
    return (filterOn != null) && (filterFor != null) && (value != null);
  }

  private boolean validateMetricFilter() {
    return (filterOn != null) && (filterFor != null) && (range != null);
  }

  @Override
  public boolean equals(Object o) {
    boolean result = false;

    // The receiver's type picks which fields are compared. A null field on the receiver never
    // matches, so a rule whose type is null is not equal even to itself.
    if (o instanceof FilterRule) {
      FilterRule rule = (FilterRule)o;
      if (FilterType.METRIC.equals(this.filterType)) {
        boolean typeMatch = (this.filterType != null) && (this.filterType.equals(rule.filterType));
        boolean onMatch = (this.filterOn != null) && (this.filterOn.equals(rule.filterOn));
        boolean forMatch = (this.filterFor != null) && (this.filterFor.equals(rule.filterFor));

        result = typeMatch && onMatch && forMatch;
      } else {
        boolean typeMatch = (this.filterType != null) && (this.filterType.equals(rule.filterType));
        boolean forMatch = (this.filterFor != null) && (this.filterFor.equals(rule.filterFor));
        boolean valueMatch = (this.value != null) && (this.value.equals(rule.value));

        result = typeMatch && forMatch && valueMatch;
      }
    }

    return result;
  }

  @Override
  public int hashCode() {

    // Value and range are left out of the hash, and filterOn is too for item rules, as equals ignores it.
    return 7 + ((filterType != null) ? filterType.hashCode() : 0)
           + ((filterOn != null && FilterType.METRIC.equals(filterType)) ? filterOn.hashCode() : 0)
           + ((filterFor != null) ? filterFor.hashCode() : 0);
  }
}
