/*
 * Maps file repositories onto two tables, a shared dcm_object row holding name, device model, type
 * and lock time, and a file_repository row holding address and path, linked by one id. Writes go
 * through anonymous SqlStatementTemplate subclasses, each supplying its SQL and parameter binding;
 * reads join the two tables on file_repository_id = do.id and build objects with
 * newFileRepository. Insert writes dcm_object before file_repository, while update and delete
 * handle file_repository first. Each public finder delegates to a private variant with forUpdate
 * set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.FileRepository;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO Class
 */
public class FileRepositoryDAO implements com.quasavio.kanaha.datacentermodel.dao.FileRepositoryDAO {


    /**
     * Select list shared by every finder; newFileRepository reads it by position, so the order
     * here must match: name 1, device_model_id 2, file_repository_id 3, ipaddress 4, path 5,
     * type_id 6, locked_until 7.
     */
    protected static final String FIELDS =
    	" do.name" +
		" ,do.device_model_id" +
		" ,file_repository.file_repository_id" +
		" ,file_repository.ipaddress" +
		" ,file_repository.path" +
		" ,do.type_id" +
		" ,do.locked_until";
		
  /**
   * Builds one repository from the current row of a query that selects FIELDS.
   */
  protected FileRepository newFileRepository(Connection conn, ResultSet rset) throws SQLException {
		FileRepository newObject = new FileRepository();
		newObject.setName(rset.getString(1));
		// Device model and lock time are read through the template helpers, while id and type use
		// plain getInt.
		newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 2));
		newObject.setId(rset.getInt(3));
		newObject.setIpAddress(rset.getString(4));
		newObject.setRootPath(rset.getString(5));
		// The numeric type_id column is turned back into its DcmObjectType here; bindDo writes it
		// out with getId().
		newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(6)));
		newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 7));

		return newObject;
	}

  /**
   * Binds ipaddress, path, then the id, an order that fits both the INSERT column list and the
   * UPDATE SET-then-WHERE layout, so the same method serves both.
   */
  protected void bindFile_repository(PreparedStatement stmt, final int id, final FileRepository value) throws SQLException {
		int i = 1;
		stmt.setString(i++, value.getIpAddress());
		stmt.setString(i++, value.getRootPath());
		stmt.setInt(i++, id);
	}

  /**
   * Binds name, locked_until, device_model_id, type_id, then id, matching both the dcm_object
   * INSERT columns and the UPDATE SET list followed by its WHERE id.
   */
  protected void bindDo(PreparedStatement stmt, final int id, final FileRepository value) throws SQLException {
		int i = 1;
		stmt.setString(i++, value.getName());
		SqlStatementTemplate.setLong(stmt, i++, value.getLockedUntil());
		SqlStatementTemplate.setInteger(stmt, i++, value.getDeviceModelId());
		stmt.setInt(i++, value.getObjectType().getId());		
		stmt.setInt(i++, id);
	}

public int insert(final Connection conn, final FileRepository value) throws SQLException {
	// A non-negative id on the value is used as given, including 0; any negative id, e.g. -1,
	// takes the next value of sq_object_id instead.
	int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");
	final int finalId = id;
	
	  // The dcm_object row is written first, and the file_repository row below reuses the same id
	  // so the finders' join on file_repository_id = do.id can pair them.
	  new SqlStatementTemplate(conn) {
		protected String getSql() {
			return " INSERT INTO dcm_object (" +
				"    name," +
				"    locked_until," +
				"    device_model_id," +
				"    type_id," +
				"    id" +
				" ) VALUES ( ?, ?, ?, ?, ? )";
		}

		protected void bindParams(PreparedStatement stmt) throws SQLException {
			bindDo(stmt, finalId, value);
		}
	} .update();


	
	  
new SqlStatementTemplate(conn) {
	protected String getSql() {
			return " INSERT INTO file_repository (" +
					"    ipaddress," +
					"    path," +
					"    file_repository_id" +
					" ) VALUES ( ?, ?, ? )";
	}

	protected void bindParams(PreparedStatement stmt) throws SQLException {
			bindFile_repository(stmt, finalId, value);
	}
} .update();


	
	// Returns the id actually used, which differs from value.getId() when a sequence value was
	// drawn.
	return id;
} 

/**
 * Uses value.getId() as stored and never draws a new id, so the value should already have been
 * inserted.
 */
public void update(final Connection conn, final FileRepository value) throws SQLException {
	
new SqlStatementTemplate(conn) {
	protected String getSql() {
			return " UPDATE file_repository SET" +
        "    ipaddress = ?," +
        "    path = ?" +
        " WHERE" +
        "     file_repository_id = ?";
	}

	protected void bindParams(PreparedStatement stmt) throws SQLException {
			bindFile_repository(stmt, value.getId(), value);
	}
} .update();


	  new SqlStatementTemplate(conn) {
		protected String getSql() {
			return " UPDATE dcm_object SET" +
				"    name = ?," +
				"    locked_until = ?," +
				"    device_model_id = ?," +
				"    type_id = ?" +				
				" WHERE" +
				"     id = ?";
		}

		protected void bindParams(PreparedStatement stmt) throws SQLException {
			bindDo(stmt, value.getId(), value);
		}
	} .update();


}

  /**
   * Removes the file_repository row before the dcm_object row, the reverse of insert's order.
   */
  public void delete(Connection conn, int id) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " DELETE FROM file_repository" +
					" WHERE" +
                    "    file_repository_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		} .update();

		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " DELETE FROM dcm_object" +
					" WHERE" +
					"    id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		} .update();


}

/**
 * Matches on the file_repository id and needs the joined dcm_object row, so an id with only one of
 * the two rows is not returned.
 */
private FileRepository findByPrimaryKey(final Connection conn, boolean forUpdate, final int id) throws SQLException {
	return (FileRepository)
	
	  new SqlStatementTemplate(conn) {
		protected String getSql() {
			return " SELECT" + FIELDS
				  + " FROM"
			      + "    file_repository file_repository"
				  + "    ,dcm_object do" +
                  " WHERE" +
				  "    file_repository.file_repository_id = ?" +
                  "    AND file_repository.file_repository_id = do.id";
		}

		protected void bindParams(PreparedStatement stmt) throws SQLException {
			stmt.setInt(1, id);
		}

		protected Object getValueObject(ResultSet rset) throws SQLException {
			return newFileRepository(conn, rset);
		}
	} .selectOne(forUpdate);

}

public FileRepository findByPrimaryKey(Connection conn, int id) throws SQLException {

	return findByPrimaryKey(conn, false, id);
		}
	
	
/**
 * Name lives on dcm_object; the join keeps only dcm_object rows that also have a file_repository
 * row.
 */
private FileRepository findByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
	return (FileRepository)
		  new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT" + FIELDS 
					  + " FROM"
					  + "    file_repository file_repository"
					  + "    ,dcm_object do"
					+ " WHERE"
					+ "    do.name = ?"
					+ "    AND file_repository.file_repository_id = do.id";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setString(1, name);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newFileRepository(conn, rset);
			}
		} .selectOne(forUpdate);

	}
	
  public FileRepository findByName(Connection conn, String name) throws SQLException {
		return findByName(conn, false, name);
	}

  private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT" + FIELDS
					  +	 " FROM"
					  + "    file_repository file_repository"
					  + "    ,dcm_object do"
                      + " WHERE"
				      + "    file_repository.file_repository_id = do.id";
			}

			// The query has no placeholders, so nothing is bound.
			protected void bindParams(PreparedStatement stmt) throws SQLException {
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newFileRepository(conn, rset);
			}
		} .select(forUpdate);

}

  public Collection findAll(Connection conn) throws SQLException {

    return findAll(conn, false);
    }
	

}
