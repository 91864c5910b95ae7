/*
 * Gives generic table access over the SQLite database that SqliteHelperSIM opens. Reads run a
 * query and pass the Cursor to the InterfaceObjetoSim object supplied by the caller, which turns
 * it into its own list. Writes take the row values from that same object and then start a
 * RecibeDatosSIM task. Every operation first points db at the helper's already-open database.
 */
package sim.salud.miVacuna.db;

import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

import sim.salud.miVacuna.modelo.InterfaceObjetoSim;
import sim.salud.miVacuna.modelo.RecibeDatosSIM;
import sim.salud.miVacuna.modelo.UtilSIM;

public class Conexion 
{
		
	/**
	 * Stays null until a read or write method runs, so calling closeDB before any of them does
	 * nothing.
	 */
	private SQLiteDatabase db;	
	private SqliteHelperSIM helperSIM;
	private  Context context;
	
	/**
	 * Sets the static paths first because the helper's constructor uses DB_PATH to find the
	 * database file or copy it from assets. An IOException is only printed, and helperSIM is then
	 * left unset.
	 */
	public Conexion(Context con)
	{
		this.context=con;
		try 
    	{
			SqliteHelperSIM.setVariablesEntorno(con);
			helperSIM = new SqliteHelperSIM(con);
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void openReadableDB() {
       db = helperSIM.myDataBase;
    }

    private void openWriteableDB() {
        db = helperSIM.myDataBase;
     }
    
    public void closeDB() {
        if (db != null)
        {
        	db.close();
        }
    }
    
    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public long insertaRegistro(String tabla,Object objeto)
    {    	  	
    	openWriteableDB();
    	long id;
    	InterfaceObjetoSim caso=(InterfaceObjetoSim)objeto;
		ContentValues values =caso.getMapperContentValues();
		
		
		//Para campos <tabla>_id AUTOINCREMENT
		values.remove(tabla+"_id");		
		id=this.db.insert(tabla, null, values);
		new RecibeDatosSIM(new BackupManager(context)).execute();
		return id;
    }
    
    public Object getListaRegistro(String nombreTabla,Object campos,String id,String activo)
    {
    	InterfaceObjetoSim registro=(InterfaceObjetoSim)campos;
		openReadableDB();
		int idInt=UtilSIM.getIntCadena(id);
		String where=null;
		String []whereArgs=null;
		
		// An id of "-1" matches every row whose id is above -1, which is the whole table. A
		// non-negative id such as "5" matches that one row.
		if(id.equals("-1"))
			where=nombreTabla+"_id > ?";
		else if(idInt>=0)
			where=nombreTabla+"_id= ?";
		// When activo is given, it is bound after id, giving arguments like {"5","1"} for
		// "<tabla>_id= ? and activo=?".
		if(activo!=null && activo.length()>0)
		{
			where+=" and activo=?";
			whereArgs=new String[]{id,activo};
		}
		else
		{
			whereArgs=new String[]{id};
		}
		Cursor cursor =this.db.query(nombreTabla, null, where, whereArgs, null, null, null);
		return registro.getListaObjetoSIM(cursor);		
    }


    public Object getListaTabla(String nombreTabla,Object campos,String selection,String []whereArgs)
    {
         InterfaceObjetoSim registro=(InterfaceObjetoSim)campos;
         openReadableDB();
         Cursor cursor =this.db.query(nombreTabla, null, selection, whereArgs, null, null, null);
         return registro.getListaObjetoSIM(cursor);
    }

    public Object getListaTablaQuery(String query,Object campos,String []whereArgs)
    {
        InterfaceObjetoSim registro=(InterfaceObjetoSim)campos;
        openReadableDB();
        Cursor cursor =this.db.rawQuery(query, whereArgs);
        return registro.getListaObjetoSIM(cursor);
    }

    /**
     * Writes every value mapped from the object into the row whose <tabla>_id equals id, and
     * returns the number of rows SQLiteDatabase.update changed.
     */
    public long updateRegistroSIM(String tabla,Object objeto,String id)    
    {
       long resultado=-1;
       openWriteableDB();
       String where=tabla+"_id= ?";
       String []whereArgs=new String[]{id};
       InterfaceObjetoSim registro=(InterfaceObjetoSim)objeto;
       resultado=this.db.update(tabla, registro.getMapperContentValues(), where, whereArgs);
       new RecibeDatosSIM(new BackupManager(context)).execute();
       return resultado;
    	
    }

	public SQLiteDatabase getDb() {
		return db;
	}

	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}
	
	
}
