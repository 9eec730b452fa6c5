/*
 * Supplies the display labels of the item-set structures as a list resource bundle, keyed by
 * AR_ITEMSET_STRUCTURE_ followed by the structure's name.
 */
package oracle.dmt.dataminer.core.model;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The model's labels.
 */
public class CoreModelLrb extends ListResourceBundle {

  private static final Object[][] CONTENTS = {
    { "AR_ITEMSET_STRUCTURE_NAME", "Name" },
    { "AR_ITEMSET_STRUCTURE_NAME_SUBNAME", "Name and Subname" },
    { "AR_ITEMSET_STRUCTURE_NAME_VALUE", "Name and Value" },
    { "AR_ITEMSET_STRUCTURE_NAME_SUBNAME_VALUE", "Name, Subname and Value" },
    { "AR_ITEMSET_STRUCTURE_SUBNAME", "Subname" },
    { "AR_ITEMSET_STRUCTURE_SUBNAME_VALUE", "Subname and Value" }
  };

  public static String get(String key) {

    // Looks the bundle up by this class's name on each call; a key that is not in CONTENTS throws
    // MissingResourceException.
    return ResourceBundle.getBundle(CoreModelLrb.class.getName()).getString(key);
  }

  @Override
  protected Object[][] getContents() {

    return CONTENTS;
  }
}
