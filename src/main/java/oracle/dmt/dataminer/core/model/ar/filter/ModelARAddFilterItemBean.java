/*
 * Holds one candidate item for an association-rule filter, with its name, count and support kept
 * as display strings; identity rests on the name alone.
 */
package oracle.dmt.dataminer.core.model.ar.filter;

import oracle.dmt.dataminer.core.utils.ObjectUtils;

public class ModelARAddFilterItemBean {

  private String itemName;
  private String itemCount;
  private String itemSupport;

  public ModelARAddFilterItemBean() {

  }

  public String getItemName() {

    return itemName;
  }

  public void setItemName(String itemName) {

    this.itemName = itemName;
  }

  public String getItemCount() {

    return itemCount;
  }

  public void setItemCount(String itemCount) {

    this.itemCount = itemCount;
  }

  public String getItemSupport() {

    return itemSupport;
  }

  public void setItemSupport(String itemSupport) {

    this.itemSupport = itemSupport;
  }

  @Override
  public boolean equals(Object o) {

    boolean result = false;

    if (o instanceof ModelARAddFilterItemBean) {

      ModelARAddFilterItemBean bean = (ModelARAddFilterItemBean)o;
      // Count and support are ignored, so the same item with different statistics counts as a
      // duplicate.
      result = ObjectUtils.areEqual(this.getItemName(), bean.getItemName());
    }

    return result;
  }

  @Override
  public int hashCode() {

    // The hash uses only the name, matching equals.
    return 13 ^ ObjectUtils.hashCode(this.getItemName());
  }

  @Override
  public String toString() {

    return "Name:" + itemName + ", Count:" + itemCount + ", Support:" + itemSupport;
  }
}
