/*
 * Model for sim_alimentacion rows, each linking a sim_neonato_id to a prescription date and a
 * text. It converts to ContentValues for inserts and updates, and back from a Cursor when reading
 * a query result.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimAlimentacion implements InterfaceObjetoSim, Serializable
{
	private int simAlimentacionId;
	private int simNeonatoId;
	private int fechaPrescripcion;
	private int activo;
	private String alimentacion;

	/**
	 * activo starts at 1, so a new object maps to an active row unless it is changed; all the
	 * other fields keep their defaults.
	 */
	public SimAlimentacion()
	{
		activo=1;
	}

	@Override
	public ContentValues getMapperContentValues()
	{
		ContentValues contentValues = new ContentValues();

		contentValues.put("sim_alimentacion_id", simAlimentacionId);
		contentValues.put("sim_neonato_id", simNeonatoId);
		contentValues.put("fecha_prescripcion", fechaPrescripcion);
		// alimentacion may still be null here, and ContentValues stores it as a null column value.
		contentValues.put("alimentacion", alimentacion);
		contentValues.put("activo", activo);

		return contentValues;
	}//getMapperContentValues

	@Override
	public List<Object> getListaObjetoSIM(Cursor cursor)
	{
		List<Object> lista = new ArrayList<Object>();
		
		// A null or empty cursor gives an empty list; the cursor is still closed below when it is
		// not null.
		if(cursor!=null && cursor.getCount()>0)
		{
			for(int i=0; i<cursor.getCount(); i++)
			{
				SimAlimentacion objetoSIM = new SimAlimentacion();
				// moveToNext starts from the position before the first row, so this assumes the
				// cursor has not been moved yet.
				cursor.moveToNext();

				objetoSIM.setSimAlimentacionId(cursor.getInt(cursor.getColumnIndex("sim_alimentacion_id")));
				objetoSIM.setSimNeonatoId(cursor.getInt(cursor.getColumnIndex("sim_neonato_id")));
				objetoSIM.setFechaPrescripcion(cursor.getInt(cursor.getColumnIndex("fecha_prescripcion")));
				// alimentacion is the only column read as text; the date is read as an integer,
				// like the ids.
				objetoSIM.setAlimentacion(cursor.getString(cursor.getColumnIndex("alimentacion")));
				objetoSIM.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));

				lista.add(objetoSIM);
			}
		}
		
		// The cursor is closed here, so callers must not read it again.
		if(cursor!=null)
			cursor.close();
		return lista;
	}//getListaObjetoSIM
	
	public void setSimAlimentacionId(int simAlimentacionId) {
		this.simAlimentacionId = simAlimentacionId;
	}
	public int getSimAlimentacionId() {
		return simAlimentacionId;
	}
	public void setSimNeonatoId(int simNeonatoId) {
		this.simNeonatoId = simNeonatoId;
	}
	public int getSimNeonatoId() {
		return simNeonatoId;
	}
	public void setFechaPrescripcion(int fechaPrescripcion) {
		this.fechaPrescripcion = fechaPrescripcion;
	}
	public int getFechaPrescripcion() {
		return fechaPrescripcion;
	}
	public void setActivo(int activo) {
		this.activo = activo;
	}
	public int getActivo() {
		return activo;
	}
	public void setAlimentacion(String alimentacion) {
		this.alimentacion = alimentacion;
	}
	public String getAlimentacion() {
		return alimentacion;
	}
}
