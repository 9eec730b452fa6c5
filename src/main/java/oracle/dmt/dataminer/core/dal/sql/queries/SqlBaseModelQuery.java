package oracle.dmt.dataminer.core.dal.sql.queries;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.dmt.dataminer.core.dal.sql.ISqlQuery;
import oracle.dmt.dataminer.core.dal.sql.SqlMapper;
import oracle.dmt.dataminer.core.dal.sql.SqlQuery;
import oracle.dmt.dataminer.core.model.common.build.ModelDescriptor;
import oracle.javatools.util.Version;

/**
 * A query on a mining model. S, the statement type, tells SqlDataAccessObject whether to prepare a
 * call.
 */
public abstract class SqlBaseModelQuery<T, S extends Statement> implements SqlQuery<T>, ISqlQuery<S>
{
    private final SqlMapper<T> mapper;
    private final ModelDescriptor descriptor;

    public SqlBaseModelQuery( Version version, SqlMapper<T> mapper, ModelDescriptor descriptor )
    {
        this.mapper = mapper;
        this.descriptor = descriptor;
    }

    @Override
    public SqlMapper<T> getMapper()
    {
        return mapper;
    }

    /**
     * For example "DMUSER"."AR_MODEL".
     */
    public String getQualifiedName()
    {
        return getViewName( "" );
    }

    /**
     * The model's view in the model's schema, for example "DMUSER"."DM$VIAR_MODEL" for DM$VI.
     */
    public String getViewName( String prefix )
    {
        return "\"" + descriptor.getSchemaName() + "\".\"" + prefix + descriptor.getModelName() + "\"";
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public void setParameters( PreparedStatement stmt ) throws SQLException
    {
        setParameters( (S) stmt );
    }
}
