/*
 * Callback contract: an implementer runs the event that an integer tag identifies.
 */
package sim.salud.miVacuna.modelo;

public interface I_EventoExterno
{
	public void ejecutaEvento(int tag);
}
