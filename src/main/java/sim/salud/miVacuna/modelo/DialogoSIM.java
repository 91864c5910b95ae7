/*
 * Shows a dialog listing every stored newborn from sim_neonato as a radio button in one group. On
 * Accept, the checked newborn is marked as selected through SimNeonato.seleccionaNeonatoUpdate,
 * and the activity is asked to open PacienteInformacionActivity with accionCierraActual. Cancel
 * only dismisses the dialog.
 */
package sim.salud.miVacuna.modelo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.List;

import sim.salud.miVacuna.ActividadGenerica;
import sim.salud.miVacuna.PacienteInformacionActivity;
import sim.salud.miVacuna.R;
import sim.salud.miVacuna.db.Conexion;

public class DialogoSIM 
{
	private Context mContext;
	private TableLayout tablaBebe;
	private ActividadGenerica actividad;

	public DialogoSIM(Context context, View vista, ActividadGenerica actividad)
	{
		mContext = context;
		this.actividad = actividad;
		getDialogo();
	}
	
	private void getDialogo()
	{
		final Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.dialogo);

		tablaBebe = dialog.findViewById(R.id.tablaBebe);

		dialog.setTitle( mContext.getString(R.string.strSeleccion));
		
		Conexion conexion = new Conexion(mContext);

		List<SimNeonato> lstObjectos = (List<SimNeonato>) conexion.getListaRegistro("sim_neonato", new SimNeonato(), "-1", null);

		// The connection is closed right after loading, because the radio buttons need only the
		// loaded objects.
		conexion.closeDB();

		final RadioGroup radioGroup = new RadioGroup(mContext);

		for(SimNeonato bebe : lstObjectos)
		{
			RadioButton radioBtn = new RadioButton(mContext);
			// Each button's view id is the newborn's record id, so the checked button yields the
			// id directly.
			radioBtn.setId(bebe.getSimNeonatoId());
			radioBtn.setText(bebe.getNombre());
			radioGroup.addView(radioBtn);
		}

		TableRow tableRow = new TableRow(mContext);
		tableRow.addView(radioGroup);

		tablaBebe.addView(tableRow);

		final ImageView btnAceptar = dialog.findViewById(R.id.btnDAceptar);
		final ImageView btnCancelar = dialog.findViewById(R.id.btnDCancelar);
		
		View.OnClickListener listenerAceptarCancelar = new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				if(v.equals(btnAceptar))
				{
					// -1 means no button is checked. In that case Accept does nothing and the
					// dialog stays open.
					int simNeonatoId = -1;

					int nChildCount = radioGroup.getChildCount();

					// The buttons are scanned in order, and the first checked one wins.
					for (int nLoop = 0; nLoop < nChildCount; nLoop++) 
					{
						RadioButton rb = (RadioButton)radioGroup.getChildAt(nLoop);
						if (rb.isChecked()) 
						{
							simNeonatoId = rb.getId();
							break;
						}
					}

					if(simNeonatoId>=0)
					{
						// The selection is saved before the activity switch, so the next screen
						// sees the chosen newborn.
						SimNeonato.seleccionaNeonatoUpdate(mContext, simNeonatoId);	
						actividad.llamaActividad(PacienteInformacionActivity.class, ActividadGenerica.accionCierraActual);
					}
				}
				else if(v.equals(btnCancelar))
					dialog.dismiss();
			}
		};
		
		btnAceptar.setOnClickListener(listenerAceptarCancelar);
		btnCancelar.setOnClickListener(listenerAceptarCancelar);

		dialog.show();
	}

}
