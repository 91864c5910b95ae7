/*
 * Builds and shows, as soon as it is constructed, a reminder dialog for one vaccine dose of one
 * newborn. The constructor stores its inputs and calls getDialogoListaAlarmas, which loads the
 * stored SimNeonatoVacuna record through getListaAlarmas, or creates an unsaved one. It then shows
 * a single row with a checkbox, a label and a date field. Tapping the field or its icon opens
 * getDialogoFecha, which writes the picked time into the row's EditText, a Calendar shared with
 * the first dialog, and the record. Accept saves the record to sim_neonato_vacuna, refreshes the
 * caller's fechaAlarmaVacuna and btnAlarma, and schedules or cancels an Alarma.
 */
package sim.salud.miVacuna.modelo;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sim.salud.miVacuna.ActividadGenerica;
import sim.salud.miVacuna.R;
import sim.salud.miVacuna.SimImageView;
import sim.salud.miVacuna.VacunaActivity;
import sim.salud.miVacuna.db.Conexion;

public class DialogoAlarmaSIM
{
	private Context mContext;
	private TableLayout tablaWidget;
	private SimNeonato neonato;
	/**
	 * Set each time getDialogoFecha opens and read by that dialog's Accept listener, so they
	 * always refer to the most recently opened picker.
	 */
	private DatePicker datePicker;
	private TimePicker timePicker;
	private int simVacunaId;
	private int edad;
	private int tipoEdad;
	private String nombreVacuna;
	private ActividadGenerica actividadGenerica;
	private TextView fechaAlarmaVacuna;
	private SimImageView btnAlarma;
	/**
	 * Hour given to the default reminder time when no saved alarm exists.
	 */
	private static final  int horaInicioAlarma=10;

	/**
	 * Building the object is enough to show the dialog: the constructor ends by calling
	 * getDialogoListaAlarmas, so every field must be assigned before that call.
	 */
	public DialogoAlarmaSIM(final Context context, 
			final SimNeonato neonato, final int simVacunaId, 
			String nombreVacuna, ActividadGenerica actividad, int edad,
			int tipoEdad, TextView fechaAlarmaVacuna, SimImageView btnAlarma)
	{
		mContext = context;
		this.neonato = neonato;
		this.simVacunaId = simVacunaId;
		this.nombreVacuna = nombreVacuna;
		this.edad = edad;
		this.tipoEdad = tipoEdad;
		actividadGenerica = actividad;
		this.fechaAlarmaVacuna = fechaAlarmaVacuna;
		this.btnAlarma = btnAlarma;
		
		getDialogoListaAlarmas();
	}
	
	private void getDialogoListaAlarmas()
	{
		final Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.dialogo_generico);
		dialog.setTitle(mContext.getString(R.string.strRecordatorio));
		
		Conexion conexion = new Conexion(mContext);
		// This read connection serves only getListaAlarmas and is closed at the end of the method,
		// while the dialog is still open; the Accept listener makes its own Conexion.
		conexion.openReadableDB();
		
		TextView lbTitulo = dialog.findViewById(R.id.lbTitulo);
		lbTitulo.setText(mContext.getString(R.string.strRecordatorio));
		
		final ImageView btnAceptar = dialog.findViewById(R.id.btnDAceptar);
		final ImageView btnCancelar = dialog.findViewById(R.id.btnDCancelar);

		List<SimNeonatoVacuna> listaAlarmas = getListaAlarmas(edad, conexion);
		TableLayout tablaWidget = dialog.findViewById(R.id.tablaWidget);

		// getListaAlarmas always returns exactly one element, so index 0 always exists.
		SimNeonatoVacuna neonatoVacuna = listaAlarmas.get(0);			
			TableRow filaRep = new TableRow(mContext);
			filaRep.setGravity(Gravity.CENTER);
		
			final CheckBox chkAlarma = new CheckBox(mContext);
			// Only the value 1 counts as an active alarm; any other value leaves the box
			// unchecked.
			if(neonatoVacuna.getAlarma()==1)
				chkAlarma.setChecked(true);
	
			filaRep.addView(chkAlarma);

			TextView lbDescrpcion = new TextView(mContext);
			lbDescrpcion.setText(neonatoVacuna.getEdadFrecuencia());
			filaRep.addView(lbDescrpcion);
			
			final EditText fechaAlarma = new EditText(mContext);
			fechaAlarma.setInputType(InputType.TYPE_CLASS_DATETIME);
			// Not focusable, so no keyboard opens; a tap reaches listenerFecha and the picker
			// dialog instead.
			fechaAlarma.setFocusable(false);
			fechaAlarma.setClickable(true);
			// The chosen alarm time. getDialogoFecha's Accept overwrites it, and the Accept below
			// reads it, so it carries state between the two dialogs.
			final Calendar fechaCalendar = Calendar.getInstance();
			

			// A saved alarm string is parsed in yyyyMMddHHmm form, shown in the short format and
			// copied into the shared Calendar.
			if(neonatoVacuna.getFechaAlarma()!=null && neonatoVacuna.getFechaAlarma().length()!=0)
			{
				fechaAlarma.setText(UtilSIM.getFechaCadenaFormatoCortoHoraMin(SimFechaAlarma.getFecha_yyyyMMddHHmm(neonatoVacuna.getFechaAlarma())));
				fechaCalendar.setTime(SimFechaAlarma.getFecha_yyyyMMddHHmm(neonatoVacuna.getFechaAlarma()));
			}
			else
			{
				// With no saved alarm, the default date comes from the second object in
				// btnAlarma's list. When its tipoAplicacionId is tipoAplicacionFecha, its fixed
				// date string is parsed; otherwise the date is computed from the newborn, edad and
				// tipoEdad.
				int tipoAplicacion = ((SimMivacunaFrecuencia)btnAlarma.getLstObjecto().get(1)).getTipoAplicacionId();

				Calendar fechaAplicacionCalcula;

				if(tipoAplicacion==SimMivacunaFrecuencia.tipoAplicacionFecha)
				{
					fechaAplicacionCalcula = Calendar.getInstance();
					fechaAplicacionCalcula.setTime(UtilSIM.getFechaDeCadena(""+((SimMivacunaFrecuencia)btnAlarma.getLstObjecto().get(1)).getFecha()));
				}
				else
					fechaAplicacionCalcula = VacunaActivity.getFechaAplicacionCalcula(neonato, edad, tipoEdad);

				//se cambia hora
				fechaAplicacionCalcula.set(Calendar.HOUR, horaInicioAlarma);
				// Together with the hour set above, the default reminder falls on the hour, with
				// zero minutes.
				fechaAplicacionCalcula.set(Calendar.MINUTE, 0);

				fechaAlarma.setText(UtilSIM.getFechaCadenaFormatoCortoHoraMin(fechaAplicacionCalcula.getTime()));
				fechaCalendar.setTime(fechaAplicacionCalcula.getTime());				
			}
			
			filaRep.addView(fechaAlarma);

			ImageView imgFecha = new ImageView(mContext);
			// getDrawable with a Theme argument exists from API 21; older versions use the
			// one-argument form.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
				imgFecha.setImageDrawable(mContext.getResources().getDrawable(R.drawable.calendario, null));
			else
				imgFecha.setImageDrawable(mContext.getResources().getDrawable(R.drawable.calendario));

			filaRep.addView(imgFecha);
			TextView lbCambiar = new TextView(mContext);
			lbCambiar.setText(mContext.getString(R.string.strCambiar));
			filaRep.addView(lbCambiar);

		tablaWidget.addView(filaRep);
		
		
		// The date field and the calendar icon open the same picker, which edits this row's field
		// and shared Calendar.
		View.OnClickListener listenerFecha = new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				getDialogoFecha(neonatoVacuna, fechaAlarma, fechaCalendar);
			}
		};
		
		imgFecha.setOnClickListener(listenerFecha);
		fechaAlarma.setOnClickListener(listenerFecha);
		
		View.OnClickListener listenerAceptarCancelar = new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// One listener serves both buttons and tells them apart by the view clicked.
				if(v.equals(btnAceptar))
				{
					Conexion conexion = new Conexion(mContext);

							// The record's date is rebuilt from fechaCalendar in yyyyMMddHHmm
							// form. This replaces the short-format string that getDialogoFecha
							// stored in it.
							Date fecha = fechaCalendar.getTime();

							if(fecha!=null)
								neonatoVacuna.setFechaAlarma(SimFechaAlarma.getFecha_yyyyMMddHHmm(fecha));

							neonatoVacuna.setAlarma(chkAlarma.isChecked()?1:0);

							long inserto = 0;

							// An id of 0 means the record is not stored yet, so it is inserted;
							// otherwise its row is updated by id.
							if(neonatoVacuna.getSimNeonatoVacunaId()==0)
								inserto = conexion.insertaRegistro("sim_neonato_vacuna", neonatoVacuna);
							else
								inserto = conexion.updateRegistroSIM("sim_neonato_vacuna", neonatoVacuna, String.valueOf(neonatoVacuna.getSimNeonatoVacunaId()));

							// Only a positive result counts as success. When the save fails, the
							// labels and alarms are left unchanged, and the dialog still closes.
							if(inserto >0)
							{
								// After an insert, the returned row id becomes the record id. For
								// example, if the insert returns 42, the id becomes 42, and a
								// later Accept on the same record takes the update branch.
								int neonatoVacunaId = neonatoVacuna.getSimNeonatoVacunaId()==0 ? (int)inserto : neonatoVacuna.getSimNeonatoVacunaId();

								neonatoVacuna.setSimNeonatoVacunaId(neonatoVacunaId);

								// The stored string is parsed again; a null calendar means there
								// is no usable date, which blocks both the label update and the
								// alarm change below.
								SimFechaAlarma nuevaAlarma = new SimFechaAlarma(neonatoVacuna.getFechaAlarma());
								//si se desmarcó la alarma
								if(neonatoVacuna.getAlarma()==0)
								{
									// With the box unchecked, the caller's label goes back to the
									// computed application date instead of the reminder time.
									Calendar fechaAplicacionCalcula = VacunaActivity.getFechaAplicacionCalcula(neonato, edad, tipoEdad);

									fechaAlarmaVacuna.setText(UtilSIM.getFechaCadenaFormatoCortoHoraMin(fechaAplicacionCalcula.getTime()));
								}
								else
								{
									if(nuevaAlarma.getCalendario()!=null)
										fechaAlarmaVacuna.setText(UtilSIM.getFechaCadenaFormatoCortoHoraMin(SimFechaAlarma.getFecha_yyyyMMddHHmm(neonatoVacuna.getFechaAlarma())));									
								}

								//solo se programa o cancela la alarma si tiene fecha
								if(nuevaAlarma.getCalendario()!=null)
								{
									//se registra la nueva alarma
									if(neonatoVacuna.getAlarma()==1)
									{
										// A checked box schedules the reminder under the record
										// id, which is passed as both id arguments, and switches
										// the button to the notification icon.
										new Alarma(neonatoVacuna.getSimNeonatoVacunaId(),
												nuevaAlarma, mContext, Alarma.accionAlarmaAgrega, 
												Alarma.tipoAlarmaVacuna, 
												neonatoVacuna.getSimNeonatoVacunaId());
										btnAlarma.setImageResource(R.drawable.ic_notificacion);

									}
									//se cancela la alarma
									else
									{
										// An unchecked box cancels the reminder registered under
										// the same id and restores the clock icon.
										new Alarma(neonatoVacuna.getSimNeonatoVacunaId(),
												nuevaAlarma, mContext, Alarma.accionAlarmaCancela, 
												Alarma.tipoAlarmaVacuna,
												neonatoVacuna.getSimNeonatoVacunaId());
										btnAlarma.setImageResource(R.drawable.ic_reloj);
									}
								}
							}

					// The dialog closes after Accept whether or not the save succeeded.
					dialog.dismiss();						
				}
				else if(v.equals(btnCancelar))
					dialog.dismiss();
			}
		};
		
		btnAceptar.setOnClickListener(listenerAceptarCancelar);
		btnCancelar.setOnClickListener(listenerAceptarCancelar);
		conexion.closeDB();
		// The dialog takes the full screen width and only the height of its content; the size is
		// set before show.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		
		dialog.show();
	}
	
    /**
     * Opens a date and time picker preset from the row's text and, on Accept, writes the picked
     * time to the record, the text field and the shared Calendar. Cancel changes nothing.
     */
    private void getDialogoFecha(final SimNeonatoVacuna neonatoVacuna, 
                                 final EditText fechaAlarma, 
                                 final Calendar fechaCalendar)
	{
		final Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.dialogo_alarma);
		dialog.setTitle(mContext.getString(R.string.strFecha).replace(":", ""));

		
		final ImageView btnAceptar = dialog.findViewById(R.id.btnDAceptar);
		final ImageView btnCancelar = dialog.findViewById(R.id.btnDCancelar);

		datePicker = dialog.findViewById(R.id.datePicker);
		timePicker = dialog.findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);

		tablaWidget = dialog.findViewById(R.id.tablaWidget);
		
		// The field's text is parsed in dd_MM_yyyy_HH_mm form. A null result falls back to the
		// computed application date for the dose.
		Date fechaActual = SimFechaAlarma.getFechaDe_dd_MM_yyyy_HH_mm(fechaAlarma.getText().toString());

		Calendar fecha;
		
		if(fechaActual ==null)
		{	
			fecha = VacunaActivity.getFechaAplicacionCalcula(neonato, edad, tipoEdad);

		}
		else
		{
			fecha = Calendar.getInstance();
			fecha.setTime(fechaActual);
		}

		// DatePicker months count from 0, like Calendar.MONTH, so the value passes through
		// unchanged.
		datePicker.updateDate(fecha.get(Calendar.YEAR), fecha.get(Calendar.MONTH), fecha.get(Calendar.DAY_OF_MONTH));

		// setHour and setMinute exist from API 23; older versions use setCurrentHour and
		// setCurrentMinute, and the Accept listener reads them back the same way.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
		{
			timePicker.setHour(fecha.get(Calendar.HOUR_OF_DAY));
			timePicker.setMinute(fecha.get(Calendar.MINUTE));
		}
		else
		{
			timePicker.setCurrentHour(fecha.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(fecha.get(Calendar.MINUTE));
		}
		
		View.OnClickListener listenerAceptarCancelar = new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				if(v.equals(btnAceptar))
				{
					// Starts from the current time, and only the date, hour and minute are
					// replaced. For example, picking day 5, month index 2, hour 14 and minute 30
					// sets those fields, while the seconds keep the current clock's value.
					Calendar fecha = Calendar.getInstance();
					
					fecha.set(Calendar.YEAR, datePicker.getYear());
					fecha.set(Calendar.MONTH, datePicker.getMonth());
					fecha.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
					
					int hora = 0;
					int min = 0;

					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
					{
						hora = timePicker.getHour();
						min = timePicker.getMinute();
					}
					else
					{
						hora = timePicker.getCurrentHour();
						min = timePicker.getCurrentMinute();
					}

					fecha.set(Calendar.HOUR_OF_DAY, hora);
					fecha.set(Calendar.MINUTE, min);
					
					// The record gets the short display format here; the main dialog's Accept
					// reconverts its date from fechaCalendar before saving.
					neonatoVacuna.setFechaAlarma(UtilSIM.getFechaCadenaFormatoCortoHoraMin(fecha.getTime()));

					fechaAlarma.setText(UtilSIM.getFechaCadenaFormatoCortoHoraMin(fecha.getTime()));
					// Updating the shared Calendar is what makes the main dialog's Accept save
					// this choice.
					fechaCalendar.setTime(fecha.getTime());
					
					dialog.dismiss();						
				}
				else if(v.equals(btnCancelar))
					dialog.dismiss();
			}
		};
		
		btnAceptar.setOnClickListener(listenerAceptarCancelar);
		btnCancelar.setOnClickListener(listenerAceptarCancelar);

		dialog.show();
	}
	
	/**
	 * Se busca configuracion de alarma por Id de la vacuna y edad del neonato
	 */
	private List<SimNeonatoVacuna> getListaAlarmas(int neonatoEdad, Conexion conexion)
	{
		// Looks up stored rows for this newborn, vaccine and age.
		List<SimNeonatoVacuna> alarmas = SimNeonatoVacuna.getSimNeonatoVacunaRegistro(conexion, 
				neonato.getSimNeonatoId(), simVacunaId, neonatoEdad);

		int vacunaFrecuenciaId = 0;

		// For a vaccine id of 0 or less, the frequency id is taken from the first vaccine
		// frequency entry for that age; otherwise it comes from SimMivacunaFrecuencia looked up by
		// vaccine id through the activity.
		if(simVacunaId <=0)
		{
			List<?> listaFrecuencia = SimNeonatoVacuna.getListaVacunaFrecuencia(conexion,
					simVacunaId, neonatoEdad);

			vacunaFrecuenciaId = ((SimVacunaFrecuenciaDato) listaFrecuencia.get(0)).getSimVacunaFrecuenciaId();
		}
		else
		{
			vacunaFrecuenciaId = SimMivacunaFrecuencia.getSimMivacunaFrecuenciaXVacunaId(actividadGenerica,simVacunaId).getSimMivacunaFrecuenciaId();
		}

		List<SimNeonatoVacuna> lista = new ArrayList<SimNeonatoVacuna>();

		SimNeonatoVacuna neonatoVacuna = null;

		// With no stored row, a new unsaved record is built for this newborn, vaccine and
		// frequency, with its alarm off.
		if(alarmas == null || alarmas.size()==0)
		{
			neonatoVacuna = new SimNeonatoVacuna();
			neonatoVacuna.setSimVacunaId(simVacunaId);
			neonatoVacuna.setSimNeonatoId(neonato.getSimNeonatoId());
			neonatoVacuna.setSimVacunaFrecuenciaId(vacunaFrecuenciaId);
			neonatoVacuna.setAlarma(0);
		}
		else
		{
			// When several rows match, only the first one is used.
			neonatoVacuna = alarmas.get(0);
		}

		// The result always holds exactly one record, which getDialogoListaAlarmas relies on.
		lista.add(neonatoVacuna);

		return lista;
	}

}
