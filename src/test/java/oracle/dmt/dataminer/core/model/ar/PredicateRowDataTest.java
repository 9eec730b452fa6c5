/*
 * Checks that PredicateRowData builds its rows from DmPredicates, renders each one as text, and
 * orders rows naturally.
 */
package oracle.dmt.dataminer.core.model.ar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.dmt.dataminer.core.model.generated.server.DmPredicate;
import oracle.dmt.dataminer.core.model.generated.server.DmPredicates;

import org.junit.jupiter.api.Test;

public class PredicateRowDataTest {

  private static final DmPredicate NUMBER = new DmPredicate("CUSTOMER", "AGE", " > ", new BigDecimal("1234.5678"), "old", null, null);
  private static final DmPredicate STRING = new DmPredicate("GENDER", " ", " = ", null, "M", new BigDecimal("0.5"), null);

  @Test
  public void rendersThePredicate() throws Exception {

    List<PredicateRowData> rows = PredicateRowData.createPredicatesFrom(new DmPredicates(NUMBER, STRING));

    // The text is name, dot, subname, then the operator as stored with its spaces, then the number
    // grouped and rounded to two places, so 1234.5678 gives 1,234.57 and the string value old is
    // not shown.
    assertEquals("CUSTOMER.AGE  > 1,234.57", rows.get(0).getFullPredicate());
    // With the blank subname no dot is written: the expected text is GENDER, two spaces, =, M.
    assertEquals("GENDER  = M", rows.get(1).getFullPredicate());
    assertEquals(0.5, rows.get(1).getAttributeSupport());
    // A null DmPredicates gives an empty list rather than an exception.
    assertEquals(List.of(), PredicateRowData.createPredicatesFrom(null));
  }

  @Test
  public void sortsByNameSubnameValueAndOperator() {

    PredicateRowData byOperator = new PredicateRowData("A", "X", " > ", 2D, null, 0D, 0D);
    PredicateRowData byValue = new PredicateRowData("A", "X", 1D, null);
    PredicateRowData bySubname = new PredicateRowData("A", "Y", 0D, null);
    PredicateRowData byName = new PredicateRowData("B", "A", 0D, null);
    PredicateRowData first = new PredicateRowData("A", "X", 2D, null);
    List<PredicateRowData> rows = new ArrayList<>(List.of(byName, bySubname, byOperator, byValue, first));

    Collections.sort(rows);

    // Rows sort by name, then subname, then value (1 before 2); at equal values the row without an
    // operator comes before the one with " > ".
    assertEquals(List.of(byValue, first, byOperator, bySubname, byName), rows);
  }
}
