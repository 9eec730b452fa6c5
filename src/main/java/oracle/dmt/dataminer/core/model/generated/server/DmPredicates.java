package oracle.dmt.dataminer.core.model.generated.server;

/**
 * The database type DM_PREDICATES, a collection of DM_PREDICATE.
 */
public class DmPredicates {

  private final DmPredicate[] elements;

  public DmPredicates(DmPredicate... elements) {

    this.elements = elements;
  }

  public int length() {

    return elements.length;
  }

  public DmPredicate getElement(int index) {

    return elements[index];
  }
}
