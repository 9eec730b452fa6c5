/*
 * Checks that the toString of every ItemSetStructure equals the CoreModelLrb label keyed by
 * AR_ITEMSET_STRUCTURE_ plus the structure's name, so a new constant needs a matching key.
 */
package oracle.dmt.dataminer.core.model.ar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import oracle.dmt.dataminer.core.model.CoreModelLrb;

import org.junit.jupiter.api.Test;

public class ItemSetStructureTest {

  @Test
  public void eachStructureShowsItsOwnLabel() {

    for (ItemSetStructure structure : ItemSetStructure.values()) {

      assertEquals(CoreModelLrb.get("AR_ITEMSET_STRUCTURE_" + structure.name()), structure.toString());
    }
  }
}
