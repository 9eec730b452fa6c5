/*
 * Checks FilterRule: which combinations of type, value and range are valid, how a rule is classed
 * as rule-only, sticky or antecedent/consequent-only, and which fields its equality and hashing
 * use.
 */
package oracle.dmt.dataminer.core.model.ar.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import oracle.dmt.dataminer.core.model.common.Range;

import org.junit.jupiter.api.Test;

public class FilterRuleTest {

  /**
   * Sets every field through its setter, nulls included.
   */
  private static FilterRule rule(FilterType type, FilterOn on, FilterFor filterFor, String value, Range range) {

    FilterRule rule = new FilterRule();
    rule.setFilterType(type);
    rule.setFilterOn(on);
    rule.setFilterFor(filterFor);
    rule.setValue(value);
    rule.setRange(range);
    return rule;
  }

  @Test
  public void itemFiltersNeedAValueAndMetricFiltersARange() {

    // An item filter with a value and no range is valid; the next one, with a range but no value,
    // is not.
    assertTrue(rule(FilterType.ITEM_INCLUDE, FilterOn.SUPPORT, FilterFor.ANTECEDENT, "BREAD", null).isValid());
    assertFalse(rule(FilterType.ITEM_EXCLUDE, FilterOn.SUPPORT, FilterFor.ANTECEDENT, null, new Range()).isValid());
    // Metric filters work the other way: a range without a value is valid, a value without a range
    // is not.
    assertTrue(rule(FilterType.METRIC, FilterOn.LIFT, FilterFor.RULE, null, new Range()).isValid());
    assertFalse(rule(FilterType.METRIC, FilterOn.LIFT, FilterFor.RULE, "BREAD", null).isValid());
  }

  @Test
  public void tellsRuleOnlyStickyAndAntecedentConsequentFilters() {

    FilterRule reverseConfidence = rule(FilterType.METRIC, FilterOn.REV_CONFIDENCE, FilterFor.RULE, null, null);
    FilterRule ruleSupport = rule(FilterType.METRIC, FilterOn.SUPPORT, FilterFor.RULE, null, null);
    FilterRule item = rule(FilterType.ITEM_INCLUDE, FilterOn.SUPPORT, FilterFor.CONSEQUENT, "BREAD", null);

    // Reverse confidence is rule-only and not sticky, rule support is sticky and not rule-only,
    // and an item filter on the consequent is antecedent/consequent-only.
    assertTrue(reverseConfidence.isRuleOnlyFilter());
    assertFalse(reverseConfidence.isStickyFilter());
    assertFalse(ruleSupport.isRuleOnlyFilter());
    assertTrue(ruleSupport.isStickyFilter());
    assertFalse(item.isStickyFilter());
    assertTrue(item.isAntConOnlyFilter());
    assertFalse(ruleSupport.isAntConOnlyFilter());
  }

  @Test
  public void metricRulesMatchOnTargetAndItemRulesOnValue() {

    // Metric rules are equal when type, measure and target match, even if only one of them has a
    // range; LIFT and CONFIDENCE differ.
    assertEquals(rule(FilterType.METRIC, FilterOn.LIFT, FilterFor.RULE, null, new Range()),
                 rule(FilterType.METRIC, FilterOn.LIFT, FilterFor.RULE, null, null));
    assertNotEquals(rule(FilterType.METRIC, FilterOn.LIFT, FilterFor.RULE, null, null),
                    rule(FilterType.METRIC, FilterOn.CONFIDENCE, FilterFor.RULE, null, null));
    // Item rules ignore the measure and compare by value: BREAD with LIFT equals BREAD with
    // SUPPORT, but not MILK.
    assertEquals(rule(FilterType.ITEM_INCLUDE, FilterOn.LIFT, FilterFor.ANTECEDENT, "BREAD", null),
                 rule(FilterType.ITEM_INCLUDE, FilterOn.SUPPORT, FilterFor.ANTECEDENT, "BREAD", null));
    assertNotEquals(rule(FilterType.ITEM_INCLUDE, FilterOn.LIFT, FilterFor.ANTECEDENT, "BREAD", null),
                    rule(FilterType.ITEM_INCLUDE, FilterOn.LIFT, FilterFor.ANTECEDENT, "MILK", null));

    // Equal rules also hash alike, so the set keeps just one of the two BREAD filters.
    Set<FilterRule> rules = new HashSet<>();
    rules.add(rule(FilterType.ITEM_INCLUDE, FilterOn.LIFT, FilterFor.ANTECEDENT, "BREAD", null));
    rules.add(rule(FilterType.ITEM_INCLUDE, FilterOn.SUPPORT, FilterFor.ANTECEDENT, "BREAD", null));
    assertEquals(1, rules.size());
  }
}
