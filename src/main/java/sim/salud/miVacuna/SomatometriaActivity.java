/*
 * Shows a form for recording a weight and a waist measurement with a capture date for the stored
 * newborn, above a table of that newborn's active measurements, newest first. onCreate sends the
 * user to registration when no newborn is stored; otherwise it builds the table and resets the
 * form. Accepting validates the form, then inserts a new row or updates the row chosen for
 * editing, tracked by simSomatometriaActualId, where 0 means a new entry. Each table row has edit
 * and delete icons whose clicks come back to onClick: edit loads the row into the form, and
 * delete, after confirmation, sets its activo flag to 0.
 */
package sim.salud.miVacuna;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.lista.ImagenDatoSim;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.SimSomatometria;
import sim.salud.miVacuna.modelo.SimTextView;
import sim.salud.miVacuna.modelo.UtilSIM;
import sim.salud.miVacuna.widget.ImageViewSim;

/**
 * <p>
 * Objeto Act: actividad Somatometria.
 * </p>
 *
 */
public class SomatometriaActivity extends ActividadGenerica implements View.OnClickListener {
    private TableLayout tablaMedidas;
    private EditText txtPeso;
    private EditText txtCintura;
    private SimEditText txtFechaCaptura;
    private ImageView btnAceptar;
    private ImageView btnCancelar;
    private Context mContext;
    private SimNeonato usuario;
    /**
     * Id of the measurement being edited, or 0 when the form holds a new entry; it decides insert
     * versus update and is left out of the duplicate-date check.
     */
    private int simSomatometriaActualId;
    /**
     * Rows currently shown in the table, replaced on every creaTabla call; icon clicks look up
     * their row id in this list, so it must match what is on screen.
     */
    private List<SimSomatometria> lstMedida;

    /**
     * Ciclo de vida.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_somatometria);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        mContext = this;

        btnAceptar = findViewById(R.id.btnAceptar);
        btnCancelar = findViewById(R.id.btnCancelar);

        txtPeso = findViewById(R.id.txtPeso);

        txtCintura = findViewById(R.id.txtCintura);
        txtFechaCaptura = findViewById(R.id.txtFechaCaptura);
        txtFechaCaptura.setActividad(this);
        txtFechaCaptura.setTipoAccionOk(SimEditText.tipoAccionFechaNormal);
        // The field text defaults to today, while the picker's own calendar is set by limpiaCampos
        // at the end of onCreate.
        txtFechaCaptura.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(new Date()));

        btnAceptar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);

        usuario = SimNeonato.getSimNeonato(mContext);
        // Without a stored newborn this opens registration and returns before tablaMedidas,
        // lstMedida and the form reset are set up.
        if (usuario == null) {
            llamaActividad(RegistraNeonatoActivity.class, accionCierraActual);
            return;
        }
        tablaMedidas = findViewById(R.id.tablaMedidas);
        // The connection is used only for the first table load and is closed right after.
        Conexion dBInterna = new Conexion(mContext);
        creaTabla(dBInterna, usuario.getSimNeonatoId());
        dBInterna.closeDB();
        limpiaCampos();
    }

    /**
     * Valida por fecha captura.
     *
     * @return true, indicador de duplicidad.
     */
    @SuppressWarnings("unchecked")
    private boolean getDuplicadaFechaRegistroMedida() {
        boolean esDuplicada = false;
        Conexion dBInterna = new Conexion(mContext);
        // Uses the same yyyyMMdd integer form that onClick stores in fecha_captura, so the
        // equality in the query compares like with like.
        int fechaYYYY_MM_DD = UtilSIM.getFechaInt_yyyyMMdd(txtFechaCaptura.getFechaCalendario().getTime());

        // Other active rows of the same newborn on the same date count as duplicates; excluding
        // the edited id lets an edited row be saved again with its own date, and for a new entry
        // the id is 0.
        String sql = "select * from sim_somatometria where sim_neonato_id=? and sim_somatometria_id<>? and fecha_captura=? and activo=1";

        String[] dato = {
                String.valueOf(usuario.getSimNeonatoId()),
                String.valueOf(simSomatometriaActualId),
                String.valueOf(fechaYYYY_MM_DD)
        };

        List<SimSomatometria> lstAgrupadas = (List<SimSomatometria>) dBInterna.getListaTablaQuery(sql, new SimSomatometria(), dato);
        dBInterna.closeDB();
        if (lstAgrupadas.size() > 0) {
            esDuplicada = true;
        }
        return esDuplicada;
    }

    /**
     * Método que valida valores vacios o incongruentes
     *
     * @return true, indicador de valores correctos.
     */
    private boolean validaCampos() {
        // Checks run in a fixed order and stop at the first one that fails: empty date, date that
        // converts to 0, duplicate date, empty weight, empty waist.
        if (!UtilSIM.getDialogoObligatorio(mContext, txtFechaCaptura.getEditText(),
                getString(R.string.strFechaObligatoria), txtFechaCaptura.getEditText().getText().toString())) {
            return false;
        }
        if (UtilSIM.getFechaInt_yyyyMMdd(txtFechaCaptura.getFechaCalendario().getTime()) == 0) {
            // The helper's result is ignored here, since a date that converts to 0 always fails
            // validation.
            UtilSIM.getDialogoObligatorio(mContext, txtFechaCaptura.getEditText(),
                    getString(R.string.strFechaNacimientoFormato), txtFechaCaptura.getEditText().getText().toString());
            return false;
        }
        if (getDuplicadaFechaRegistroMedida()) {
            // For a duplicate date the helper gets an empty value, and validation stops only when
            // it returns false.
            if (!UtilSIM.getDialogoObligatorio(mContext, txtFechaCaptura,
                    getString(R.string.strFechaCapturaDuplica), "")) {
                return false;
            }
        }

        if (!UtilSIM.getDialogoObligatorio(mContext, txtPeso, getString(R.string.strDatosObligatorios), txtPeso.getText().toString())) {
            return false;
        }
        if (!UtilSIM.getDialogoObligatorio(mContext, txtCintura, getString(R.string.strDatosObligatorios), txtCintura.getText().toString())) {
            return false;
        }
        return true;
    }


    /**
     * Controla los eventos.
     *
     * @param view que dispara el evento.
     */
    @Override
    public void onClick(View view) {
        // Clicks come from three sources: the accept button, the cancel button, and the
        // ImageViewSim icons built per row in creaTabla.
        if (view.equals(btnAceptar)) {
            if (!validaCampos()) {
                return;
            }
            Conexion dBInterna = new Conexion(mContext);
            SimSomatometria simSomatometria = new SimSomatometria();
            simSomatometria.setSimNeonatoId(usuario.getSimNeonatoId());
            int fechaYYYY_MM_DD = UtilSIM.getFechaInt_yyyyMMdd(txtFechaCaptura.getFechaCalendario().getTime());
            simSomatometria.setFechaCaptura(fechaYYYY_MM_DD);
            simSomatometria.setPeso(UtilSIM.getFloatCadena(txtPeso.getText().toString()));
            // Weight is parsed as a float, while the waist is stored through an integer parse.
            simSomatometria.setCintura(UtilSIM.getIntCadena(txtCintura.getText().toString()));
            long idInsertado;
            // An id of 0 inserts a new row; any other id updates that row, with the id also set on
            // the object being written.
            if (simSomatometriaActualId == 0) {
                idInsertado = dBInterna.insertaRegistro("sim_somatometria", simSomatometria);
            } else {
                simSomatometria.setSimSomatometriaId(simSomatometriaActualId);
                idInsertado = dBInterna.updateRegistroSIM("sim_somatometria", simSomatometria, String.valueOf(simSomatometriaActualId));
            }
            // Only on a positive result does the form reset and leave edit mode; otherwise the
            // typed values and the edit id stay, so the user can try again.
            if (idInsertado > 0) {
                simSomatometriaActualId = 0;
                limpiaCampos();
                creaTabla(dBInterna, usuario.getSimNeonatoId());
            }
            // Closed only after creaTabla, which reads through this same connection.
            dBInterna.closeDB();
        } else if (view.equals(btnCancelar)) {
            // Cancel leaves edit mode and resets the form without touching the database.
            simSomatometriaActualId = 0;
            limpiaCampos();
        } else if (view instanceof ImageViewSim) {
            final ImageViewSim imageViewSim = (ImageViewSim) view;
            // varCadena holds the row id as text, set when creaTabla builds the icon.
            if (UtilSIM.esCadenaObligatoria(imageViewSim.getImagenDatoSim().getVarCadena())) {
                final SimSomatometria simSomatometria = getUbicaSomatometria(imageViewSim.getImagenDatoSim().getVarCadena());
                if (simSomatometria != null) {
                    // The stored drawable id tells delete apart from edit; any other icon is
                    // handled as edit.
                    if (imageViewSim.getImagenDatoSim().getImagenRercurso() == R.drawable.ic_borrar) {
                        new AlertDialog.Builder(mContext)
                                .setMessage(mContext.getString(R.string.strEliminarPesoCintura))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.strSi), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Runs later, when the user answers the dialog, so it
                                        // opens and closes its own connection.
                                        Conexion dBInterna = new Conexion(mContext);
                                        // Soft delete: the row stays in the table but drops out of
                                        // both queries, which only read rows with activo=1.
                                        simSomatometria.setActivo(0);
                                        dBInterna.updateRegistroSIM("sim_somatometria", simSomatometria, String.valueOf(simSomatometria.getSimSomatometriaId()));
                                        creaTabla(dBInterna, usuario.getSimNeonatoId());
                                        dBInterna.closeDB();
                                    }
                                })
                                .setNegativeButton(getString(R.string.strNo), null)
                                .show();
                    } else {
                        // From here on, accept updates this row instead of inserting a new one.
                        simSomatometriaActualId = simSomatometria.getSimSomatometriaId();
                        txtPeso.setText(String.valueOf(simSomatometria.getPeso()));
                        txtCintura.setText(String.valueOf(simSomatometria.getCintura()));
                        // Both the text and the picker's calendar are set, because validation and
                        // saving read the date from getFechaCalendario, not from the text.
                        txtFechaCaptura.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(UtilSIM.getFechaDeCadena("" + simSomatometria.getFechaCaptura())));
                        txtFechaCaptura.getFechaCalendario().setTime(UtilSIM.getFechaDeCadena(String.valueOf(simSomatometria.getFechaCaptura())));
                    }

                }
            }
        }
    }

    /**
     * Linear search of lstMedida for the row whose id equals the parsed string; returns null when
     * nothing matches.
     */
    private SimSomatometria getUbicaSomatometria(String id) {
        SimSomatometria simSomatometria = null;
        for (SimSomatometria somatometria : lstMedida) {
            if (UtilSIM.esCadenaObligatoria(id) && somatometria.getSimSomatometriaId() ==
                    UtilSIM.getIntCadena(id)) {
                simSomatometria = somatometria;
                break;
            }
        }
        return simSomatometria;
    }

    /**
     * Limpia los campos.
     */
    private void limpiaCampos() {
        // Text and calendar are reset together, since saving reads the calendar.
        txtFechaCaptura.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(new Date()));
        txtFechaCaptura.getFechaCalendario().setTime(new Date());
        txtPeso.setText("");
        txtCintura.setText("");
    }

    /**
     * Crea tabla.
     */
    @SuppressWarnings("unchecked")
    private void creaTabla(Conexion dBInterna, int simNeonatoId) {

        // Active rows of one newborn, newest capture date first.
        String sql = "select * from sim_somatometria where sim_neonato_id=? and activo=1 order by fecha_captura desc";
        String[] dato = {String.valueOf(simNeonatoId)};

        // Old rows and the header are removed first, or each rebuild would stack a new copy under
        // the old one.
        tablaMedidas.removeAllViews();
        tablaMedidas.addView(getTituloTabla());
        // Replaces lstMedida, so later icon clicks look up their rows in this fresh result.
        lstMedida = (List<SimSomatometria>) dBInterna.getListaTablaQuery(sql, new SimSomatometria(), dato);
        for (SimSomatometria simSomatometria : lstMedida) {
            TableRow tableRow = new TableRow(mContext);
            SimTextView textViewFecha = new SimTextView(mContext);
            textViewFecha.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
            textViewFecha.setSimObject(simSomatometria);
            textViewFecha.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(UtilSIM.getFechaDeCadena("" + simSomatometria.getFechaCaptura())));
            tableRow.addView(textViewFecha);
            // Layout params exist only once the view has been added to the row; a MATCH_PARENT
            // height stretches each cell to the row height.
            textViewFecha.getLayoutParams().height = TableLayout.LayoutParams.MATCH_PARENT;
            TextView textViewPeso = getTextViewTabla(String.valueOf(simSomatometria.getPeso()));
            tableRow.addView(textViewPeso);
            textViewPeso.getLayoutParams().height = TableLayout.LayoutParams.MATCH_PARENT;
            TextView textViewCintura = getTextViewTabla(String.valueOf(simSomatometria.getCintura()));
            tableRow.addView(textViewCintura);
            textViewCintura.getLayoutParams().height = TableLayout.LayoutParams.MATCH_PARENT;
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            ImageViewSim imageViewEditar = new ImageViewSim(mContext, null);
            imageViewEditar.getImageView().setImageResource(R.drawable.ic_editar);
            imageViewEditar.getTexto().setText(R.string.strEditar);
            // The drawable id and row id stored here are what onClick reads to choose edit or
            // delete and to find the row.
            imageViewEditar.setImagenDatoSim(new ImagenDatoSim(R.drawable.ic_editar, String.valueOf(simSomatometria.getSimSomatometriaId())));
            imageViewEditar.setOnClickListener(this);
            ImageViewSim imageViewBorrar = new ImageViewSim(mContext, null);
            imageViewBorrar.getImageView().setImageResource(R.drawable.ic_borrar);
            imageViewBorrar.getTexto().setText(R.string.strBorrar);
            imageViewBorrar.setImagenDatoSim(new ImagenDatoSim(R.drawable.ic_borrar, String.valueOf(simSomatometria.getSimSomatometriaId())));
            imageViewBorrar.setOnClickListener(this);
            linearLayout.addView(imageViewEditar);
            linearLayout.addView(imageViewBorrar);
            tableRow.addView(linearLayout);
            tablaMedidas.addView(tableRow);
        }
    }

    /**
     * Genera títulos de tabla.
     *
     * @return fila de títulos.
     */
    private TableRow getTituloTabla() {
        TableRow tableRow = new TableRow(mContext);
        // The colon is removed from the form label strings. The header has three cells, while data
        // rows add a fourth with no header for the action icons.
        TextView textView = getTextViewTabla(getString(R.string.strFecha).replace(":", ""));
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundResource(R.drawable.borde_titulo);
        tableRow.addView(textView);
        TextView textViewPeso = getTextViewTabla(getString(R.string.strPeso).replace(":", ""));
        textViewPeso.setTextColor(Color.BLACK);
        textViewPeso.setBackgroundResource(R.drawable.borde_titulo);
        tableRow.addView(textViewPeso);
        TextView textViewCintura = getTextViewTabla(getString(R.string.strCintura).replace(":", ""));
        textViewCintura.setTextColor(Color.BLACK);
        textViewCintura.setBackgroundResource(R.drawable.borde_titulo);
        tableRow.addView(textViewCintura);
        return tableRow;
    }

    /**
     * Forma las celdas.
     *
     * @param texto contenido de la celda.
     * @return celda formada.
     */
    private TextView getTextViewTabla(String texto) {
        // Common cell style, bold with a bordered background, used for header and data cells.
        TextView textView = new TextView(mContext);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setBackgroundResource(R.drawable.borde_celda);
        textView.setText(String.valueOf(texto));
        textView.setTextSize(14);
        return textView;
    }
}
