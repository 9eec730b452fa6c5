/*
 * Holds one predicate of an association rule as row data: attribute name and subname, an operator,
 * a numeric or string value, and support and confidence. createPredicatesFrom turns a server
 * DmPredicates collection into a list of these rows, one per DmPredicate. getFullAttributeName,
 * getValue and getFullPredicate render the row as text. equals and hashCode both rest on that
 * rendered text plus support, confidence and operator, while compareTo orders rows by name,
 * subname, rendered value and operator.
 */
package oracle.dmt.dataminer.core.model.ar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.dmt.dataminer.core.model.generated.server.DmPredicate;
import oracle.dmt.dataminer.core.model.generated.server.DmPredicates;
import oracle.dmt.dataminer.core.utils.ObjectUtils;
import oracle.dmt.dataminer.core.utils.format.NumericFormat;

public class PredicateRowData implements Comparable<PredicateRowData> {

  protected String attributeName;
  protected String attributeSubname;
  protected String conditionalOperator;
  protected Double attributeNumValue;
  protected String attributeStrValue;
  protected Double attributeSupport;
  protected Double attributeConfidence;

  public PredicateRowData() {

    // Fills every field with an empty string or zero, so a default row holds no nulls.
    this("", "", "", 0D, "", 0D, 0D);
  }

  public PredicateRowData(String attributeName, String attributeSubname, Double attributeNumValue, String attributeStrValue) {

    // Uses " = " with its own spaces, because getFullPredicate adds only one space before the
    // operator and none after it; support and confidence start at zero.
    this(attributeName, attributeSubname, " = ", attributeNumValue, attributeStrValue, 0D, 0D);
  }

  public PredicateRowData(String attributeName, String attributeSubname, String conditionalOperator, Double attributeNumValue,
    String attributeStrValue, Double attributeSupport, Double attributeConfidence) {

    this.attributeName = attributeName;
    this.attributeSubname = attributeSubname;
    this.conditionalOperator = conditionalOperator;
    this.attributeNumValue = attributeNumValue;
    this.attributeStrValue = attributeStrValue;
    this.attributeSupport = attributeSupport;
    this.attributeConfidence = attributeConfidence;
  }

  /**
   * The constructor declares SQLException, so a failure while reading the predicate reaches the
   * caller and no row is built.
   */
  public PredicateRowData(DmPredicate predicate) throws SQLException {

    this.attributeName = predicate.getAttributeName();
    this.attributeSubname = predicate.getAttributeSubname();
    this.conditionalOperator = predicate.getConditionalOperator();
    this.attributeStrValue = predicate.getAttributeStrValue();

    // An absent number stays null instead of being unboxed; getValue then falls back to the string
    // value.
    if (predicate.getAttributeNumValue() != null) {

      this.attributeNumValue = predicate.getAttributeNumValue().doubleValue();
    } else {

      this.attributeNumValue = null;
    }

    if (predicate.getAttributeSupport() != null) {

      this.attributeSupport = predicate.getAttributeSupport().doubleValue();
    } else {

      this.attributeSupport = null;
    }

    if (predicate.getAttributeConfidence() != null) {

      this.attributeConfidence = predicate.getAttributeConfidence().doubleValue();
    } else {

      this.attributeConfidence = null;
    }
  }

  public void setAttributeName(String attributeName) {

    this.attributeName = attributeName;
  }

  public String getAttributeName() {

    return attributeName;
  }

  public void setAttributeSubname(String attributeSubname) {

    this.attributeSubname = attributeSubname;
  }

  public String getAttributeSubname() {

    return attributeSubname;
  }

  public void setConditionalOperator(String conditionalOperator) {

    this.conditionalOperator = conditionalOperator;
  }

  public String getConditionalOperator() {

    return conditionalOperator;
  }

  public void setAttributeNumValue(Double attributeNumValue) {

    this.attributeNumValue = attributeNumValue;
  }

  public Double getAttributeNumValue() {

    return attributeNumValue;
  }

  public void setAttributeStrValue(String attributeStrValue) {

    this.attributeStrValue = attributeStrValue;
  }

  public String getAttributeStrValue() {

    return attributeStrValue;
  }

  public void setAttributeSupport(Double attributeSupport) {

    this.attributeSupport = attributeSupport;
  }

  public Double getAttributeSupport() {

    return attributeSupport;
  }

  public void setAttributeConfidence(Double attributeConfidence) {

    this.attributeConfidence = attributeConfidence;
  }

  public Double getAttributeConfidence() {

    return attributeConfidence;
  }

  /**
   * The default form is name plus subname.
   */
  public String getFullAttributeName() {

    return getFullAttributeName(NameContent.NC_NAME_SUBNAME_ONLY);
  }

  public String getFullAttributeName(NameContent content) {

    String name = "";

    // NC_NAME_SUBNAME_ONLY joins with a dot only when the subname has non-blank text: "ITEM" and
    // "COLOR" give "ITEM.COLOR", while a subname of "  " gives "ITEM". NC_SUBNAME_ONLY gives ""
    // for a null subname, and NC_NAME_ONLY returns the name even if it is null.
    switch (content) {
    case NC_NAME_ONLY: {

      name = this.attributeName;
      break;
    }
    case NC_NAME_SUBNAME_ONLY: {

      name = this.attributeName;
      if ((this.attributeSubname != null) && (this.attributeSubname.trim().length() != 0)) {
        name = this.attributeName + "." + this.attributeSubname;
      }
      break;
    }
    case NC_SUBNAME_ONLY: {

      if (this.attributeSubname != null) {

        name = this.attributeSubname;
      }
      break;
    }
    default: {

      name = "";
      break;
    }
    }

    return name;
  }

  /**
   * The numeric value wins whenever it is set, even if a string value is also present; the number
   * is rendered through NumericFormat.format.
   */
  public String getValue() {

    if (this.attributeNumValue != null) {

      return NumericFormat.format(this.attributeNumValue.doubleValue(), true, 2);
    } else {

      return this.attributeStrValue;
    }
  }

  /**
   * With name "ITEM", subname "COLOR", operator " = ", a null number and string "RED", this gives
   * "ITEM.COLOR  = RED": the added space plus the operator's own leading space make two spaces.
   */
  public String getFullPredicate() {

    return getFullAttributeName(NameContent.NC_NAME_SUBNAME_ONLY) + " " + this.conditionalOperator + getValue();
  }

  /**
   * A null collection yields an empty list. Otherwise each element is converted in index order,
   * and the first SQLException stops the loop.
   */
  public static List<PredicateRowData> createPredicatesFrom(DmPredicates predicates) throws SQLException {

    List<PredicateRowData> list = new ArrayList<PredicateRowData>();

    if (predicates != null) {

      for (int i = 0; i < predicates.length(); i++) {

        DmPredicate element = predicates.getElement(i);
        list.add(new PredicateRowData(element));
      }
      return list;
    } else {

      return list;
    }
  }

  @Override
  public String toString() {

    return "[Name = " + attributeName + ", Subname = " + attributeSubname
           + ", Attribute Num Value = " + attributeNumValue + ", Attribute String Value = " + attributeStrValue + ", Conditional Operator= "
           + conditionalOperator + ", Attribute Support = " + attributeSupport + ", Attribute Confidence  = " + attributeConfidence + "]";
  }

  /**
   * Rows match when their rendered predicate text matches. Two numbers that format to the same
   * text therefore count as equal, and so do name "A.B" with no subname and name "A" with subname
   * "B".
   */
  @Override
  public boolean equals(Object o) {

    if (!(o instanceof PredicateRowData)) {

      return false;
    }

    PredicateRowData that = ((PredicateRowData)o);

    return ObjectUtils.areEqual(this.getFullPredicate(), that.getFullPredicate())
           && ObjectUtils.areEqual(this.attributeSupport, that.getAttributeSupport())
           && ObjectUtils.areEqual(this.attributeConfidence, that.getAttributeConfidence())
           && ObjectUtils.areEqual(this.conditionalOperator, that.getConditionalOperator());
  }

  /**
   * Adds the hashes of the same four parts that equals compares, so rows that are equal also hash
   * alike.
   */
  @Override
  public int hashCode() {

    int result = 7;
    result += ObjectUtils.hashCode(this.getFullPredicate());
    result += ObjectUtils.hashCode(this.attributeSupport);
    result += ObjectUtils.hashCode(this.attributeConfidence);
    result += ObjectUtils.hashCode(this.conditionalOperator);

    return result;
  }

  @Override
  public int compareTo(PredicateRowData that) {

    // Values are compared as rendered text, not as numbers. Support and confidence take no part in
    // the ordering.
    int result = ObjectUtils.compare(this.attributeName, that.getAttributeName());

    if (result == 0) {

      result = ObjectUtils.compare(this.attributeSubname, that.getAttributeSubname());
      if (result == 0) {

        result = ObjectUtils.compare(this.getValue(), that.getValue());
        if (result == 0) {

          result = ObjectUtils.compare(this.conditionalOperator, that.getConditionalOperator());
        }
      }
    }

    return result;
  }

  /**
   * Chooses which parts of the attribute name getFullAttributeName returns.
   */
  private enum NameContent {
    NC_NAME_ONLY, NC_NAME_SUBNAME_ONLY, NC_SUBNAME_ONLY;
  }
}
