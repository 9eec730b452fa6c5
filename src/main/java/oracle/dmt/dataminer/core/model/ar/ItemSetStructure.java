/*
 * Lists six ways an item set can be built from name, subname and value parts; each constant keeps
 * the text CoreModelLrb.get returns for its key, and toString shows that text instead of the
 * constant name.
 */
package oracle.dmt.dataminer.core.model.ar;

import oracle.dmt.dataminer.core.model.CoreModelLrb;

public enum ItemSetStructure {
  
  NAME(CoreModelLrb.get("AR_ITEMSET_STRUCTURE_NAME")), 
  NAME_SUBNAME(CoreModelLrb.get("AR_ITEMSET_STRUCTURE_NAME_SUBNAME")), 
  NAME_VALUE(CoreModelLrb.get("AR_ITEMSET_STRUCTURE_NAME_VALUE")), 
  NAME_SUBNAME_VALUE(CoreModelLrb.get("AR_ITEMSET_STRUCTURE_NAME_SUBNAME_VALUE")), 
  SUBNAME(CoreModelLrb.get("AR_ITEMSET_STRUCTURE_SUBNAME")), 
  SUBNAME_VALUE(CoreModelLrb.get("AR_ITEMSET_STRUCTURE_SUBNAME_VALUE"));

  /**
   * Part names, spelled the same as the words in the constant names.
   */
  public static final String PART_NAME = "NAME";
  public static final String PART_SUBNAME = "SUBNAME";
  public static final String PART_VALUE = "VALUE";

  private String label;

  private ItemSetStructure(String label) {

    this.label = label;
  }

  @Override
  public String toString() {

    return label;
  }

}
