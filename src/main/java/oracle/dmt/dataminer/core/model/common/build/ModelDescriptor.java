/*
 * Holds a model's schema and model name, which are fixed at construction and which
 * SqlBaseModelQuery quotes into names such as "DMUSER"."AR_MODEL".
 */
package oracle.dmt.dataminer.core.model.common.build;

/**
 * A mining model, named within its schema.
 */
public class ModelDescriptor {

  private final String schemaName;
  private final String modelName;

  public ModelDescriptor(String schemaName, String modelName) {

    this.schemaName = schemaName;
    this.modelName = modelName;
  }

  public String getSchemaName() {

    return schemaName;
  }

  public String getModelName() {

    return modelName;
  }
}
