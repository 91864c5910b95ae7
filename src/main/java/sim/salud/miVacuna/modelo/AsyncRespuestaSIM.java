/*
 * Callback with one method that receives a string result when a process finishes.
 */
package sim.salud.miVacuna.modelo;

public interface AsyncRespuestaSIM {
    void terminaProceso(String output);
}
