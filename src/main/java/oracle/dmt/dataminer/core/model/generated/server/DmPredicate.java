/*
 * Holds one DM_PREDICATE in fields that never change: the attribute's name and subname, the
 * comparison operator, a numeric and a string value, and the attribute's support and confidence,
 * each returned as stored.
 */
package oracle.dmt.dataminer.core.model.generated.server;

import java.math.BigDecimal;

/**
 * The database type DM_PREDICATE. The numbers may be null.
 */
public class DmPredicate {

  private final String attributeName;
  private final String attributeSubname;
  /**
   * The operator text is kept exactly as given, surrounding spaces included, for example " > ".
   */
  private final String conditionalOperator;
  private final BigDecimal attributeNumValue;
  private final String attributeStrValue;
  private final BigDecimal attributeSupport;
  private final BigDecimal attributeConfidence;

  /**
   * Stores each argument as it is given, nulls included, so any reader of the BigDecimal fields
   * must handle null before doing arithmetic.
   */
  public DmPredicate(String attributeName, String attributeSubname, String conditionalOperator, BigDecimal attributeNumValue,
    String attributeStrValue, BigDecimal attributeSupport, BigDecimal attributeConfidence) {

    this.attributeName = attributeName;
    this.attributeSubname = attributeSubname;
    this.conditionalOperator = conditionalOperator;
    this.attributeNumValue = attributeNumValue;
    this.attributeStrValue = attributeStrValue;
    this.attributeSupport = attributeSupport;
    this.attributeConfidence = attributeConfidence;
  }

  public String getAttributeName() {

    return attributeName;
  }

  public String getAttributeSubname() {

    return attributeSubname;
  }

  public String getConditionalOperator() {

    return conditionalOperator;
  }

  public BigDecimal getAttributeNumValue() {

    return attributeNumValue;
  }

  public String getAttributeStrValue() {

    return attributeStrValue;
  }

  public BigDecimal getAttributeSupport() {

    return attributeSupport;
  }

  public BigDecimal getAttributeConfidence() {

    return attributeConfidence;
  }
}
