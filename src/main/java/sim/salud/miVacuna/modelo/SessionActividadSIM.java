/*
 * Reads and writes string values in the private shared-preferences file named by
 * nombrePreferencias.
 */
package sim.salud.miVacuna.modelo;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionActividadSIM
{
	public static final String nombrePreferencias="cartillaVacunacion";
	
	public String getPreferences(Context contexto, String key)
	{
		SharedPreferences sharedPref = contexto.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		// A missing key returns an empty string, never null.
		return sharedPref.getString(key, "");
	}//getPreferences
	
	public void setPreferences(Context contexto, String key, String value)
	{
		SharedPreferences sharedPref = contexto.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}//setPreferences
}
