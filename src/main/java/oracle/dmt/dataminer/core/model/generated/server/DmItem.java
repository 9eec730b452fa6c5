/*
 * Keeps only the subname of a DM_ITEM, which DmItems reads from the second attribute of each row
 * struct.
 */
package oracle.dmt.dataminer.core.model.generated.server;

/**
 * The database type DM_ITEM.
 */
public class DmItem {

  private final String attributeSubname;

  public DmItem(String attributeSubname) {

    this.attributeSubname = attributeSubname;
  }

  public String getAttributeSubname() {

    return attributeSubname;
  }
}
