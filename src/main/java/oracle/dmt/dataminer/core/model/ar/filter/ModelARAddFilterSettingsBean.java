/*
 * Groups the options for searching and fetching items for an association-rule filter: search text
 * and column, fetch size, a fetch-from-actual flag, a preprocessed table name, a sample size or a
 * use-all-data flag, and sorting. Values are stored exactly as given, with no checks, so until
 * they are set the ints are 0, the booleans false and the strings null.
 */
package oracle.dmt.dataminer.core.model.ar.filter;

public class ModelARAddFilterSettingsBean {

  private String searchText;
  private String columnToSearch;
  /**
   * Any int value is accepted, including zero and negatives; the bean places no limits on it.
   */
  private int fetchSize;
  private boolean fetchFromActual;
  private String preprocessedTableName;
  private int sampleSize;
  private boolean useAllData;
  /**
   * The order and the sort column are plain ints, and this bean gives them no meaning; callers
   * decide how they are read.
   */
  private int order;
  private int sortByColumn;

  public ModelARAddFilterSettingsBean() {

  }

  public void setPreprocessedTableName(String preprocessedTableName) {

    this.preprocessedTableName = preprocessedTableName;
  }

  public String getPreprocessedTableName() {

    return preprocessedTableName;
  }

  public String getSearchText() {

    return searchText;
  }

  public void setSearchText(String searchText) {

    this.searchText = searchText;
  }

  public String getColumnToSearch() {

    return columnToSearch;
  }

  public void setColumnToSearch(String columnToSearch) {

    this.columnToSearch = columnToSearch;
  }

  public int getFetchSize() {

    return fetchSize;
  }

  public void setFetchSize(int fetchSize) {

    this.fetchSize = fetchSize;
  }

  public boolean isFetchFromActual() {

    return fetchFromActual;
  }

  public void setFetchFromActual(boolean fetchFromActual) {

    this.fetchFromActual = fetchFromActual;
  }

  public int getSampleSize() {

    return sampleSize;
  }

  public void setSampleSize(int sampleSize) {

    this.sampleSize = sampleSize;
  }

  public boolean isUseAllData() {

    return useAllData;
  }

  public void setUseAllData(boolean useAllData) {

    this.useAllData = useAllData;
  }

  public int getOrder() {

    return order;
  }

  public void setOrder(int order) {

    this.order = order;
  }

  public int getSortByColumn() {

    return sortByColumn;
  }

  public void setSortByColumn(int sortByColumn) {

    this.sortByColumn = sortByColumn;
  }
}
