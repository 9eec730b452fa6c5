package oracle.dmt.dataminer.core.model.generated.server;

import java.sql.Array;
import java.sql.Struct;

import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

/**
 * The database type DM_ITEMS, a collection of DM_ITEM.
 */
public class DmItems implements ORAData {

  private static final ORADataFactory FACTORY = (value, sqlType) -> {

    Object[] structs = (Object[])((Array)value).getArray();
    DmItem[] items = new DmItem[structs.length];
    for (int i = 0; i < structs.length; i++) {

      // The attributes of DM_ITEM are name, subname, numeric value and string value.
      items[i] = new DmItem((String)((Struct)structs[i]).getAttributes()[1]);
    }
    return new DmItems(items);
  };

  private final DmItem[] elements;

  public DmItems(DmItem[] elements) {

    this.elements = elements;
  }

  public static ORADataFactory getORADataFactory() {

    return FACTORY;
  }

  public DmItem getElement(int index) {

    return elements[index];
  }
}
