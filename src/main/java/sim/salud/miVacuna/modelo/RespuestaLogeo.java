/*
 * Result of a login attempt: the raw JSON reply plus a connection-error flag and a user-not-found
 * flag. A fresh instance reads as no connection error and user not found.
 */
package sim.salud.miVacuna.modelo;

public class RespuestaLogeo {
    /**
     * Stays null until setJson is called, for example when the connection failed.
     */
    private String json;
    private boolean errorConexion=false;
    private boolean usuarioNoEncontrado=true;   //inicia en true hasta que se indique explicitamente con setUsuarioNoEncontrado

    public boolean isErrorConexion() {
        return errorConexion;
    }

    public void setErrorConexion(boolean errorConexion) {
        this.errorConexion = errorConexion;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public boolean isUsuarioNoEncontrado() {
        return usuarioNoEncontrado;
    }

    public void setUsuarioNoEncontrado(boolean usuarioNoEncontrado) {
        this.usuarioNoEncontrado = usuarioNoEncontrado;
    }
}
