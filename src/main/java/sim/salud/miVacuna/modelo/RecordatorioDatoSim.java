/*
 * Serializable holder that pairs a reminder id and its type with a message text, so it can be put
 * into a Bundle with putSerializable.
 */
package sim.salud.miVacuna.modelo;

import java.io.Serializable;

public class RecordatorioDatoSim implements Serializable
{
	private int id;
	private int tipoRecordatorio;
	private String mensaje;

	/**
	 * The values are stored as given, with no checks; msg becomes mensaje.
	 */
	public RecordatorioDatoSim(int id, int tipoRecordatorio, String msg)
	{
		super();

		this.id = id;
		this.tipoRecordatorio = tipoRecordatorio;
		this.mensaje = msg;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTipoRecordatorio() {
		return tipoRecordatorio;
	}

	public void setTipoRecordatorio(int tipoRecordatorio) {
		this.tipoRecordatorio = tipoRecordatorio;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
}
