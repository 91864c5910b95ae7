/*
 * Contract for model rows: map fields to ContentValues for writing, and build a list of objects
 * from a Cursor.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

public interface InterfaceObjetoSim
{
	public ContentValues getMapperContentValues();
	public List<Object> getListaObjetoSIM(Cursor cursor);
}
