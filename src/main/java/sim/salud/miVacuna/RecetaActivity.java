/*
 * Runs the prescriptions screen for the current baby: the user enters a prescription date, notes
 * and an optional photo, saves them as a row of sim_receta, and sees that baby's active rows with
 * view, edit and delete buttons. onCreate loads the baby first; if there is none it opens the
 * registration screen and skips the rest of the setup. The static UtilSIM.simRecetaActual is the
 * shared edit target: while it is null, Aceptar inserts a new row, and once the edit button sets
 * it, Aceptar updates that row instead. Every successful save or delete rebuilds the list from the
 * database, and the row buttons look records up in the refreshed lstReceta.
 */
package sim.salud.miVacuna;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.lista.ImagenDatoSim;
import sim.salud.miVacuna.lista.Item;
import sim.salud.miVacuna.lista.ItemAdapter;
import sim.salud.miVacuna.lista.VisualizaView;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.SimReceta;
import sim.salud.miVacuna.modelo.UtilSIM;
import sim.salud.miVacuna.widget.ImageViewSim;
import sim.salud.miVacuna.widget.ImageViewZoomSim;

public class RecetaActivity extends ActividadGenericaImagen implements OnClickListener{
	private Activity actividad;
	private Context mContext;
	private ImageView btnAceptar,btnCancelar,btnCargar;
	private EditText txtObservaciones;
	private SimEditText txtFechaPrescripcion;
	
	private SimNeonato neonato;
	private ItemAdapter itemAdapter;
	private VisualizaView visualizaReceta;

	/**
	 * Holds the rows loaded by the last generaListado call. getUbicaReceta and the view listener
	 * search it, so it has to be reloaded after every insert, update or delete.
	 */
	private List<SimReceta> lstReceta;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receta);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        mContext=this;
        actividad=this;
        this.visualizaReceta=findViewById(R.id.listaReceta);
        
	    btnCargar=findViewById(R.id.btnCargar);
	    btnCargar.setOnClickListener(this);

	    btnAceptar = findViewById(R.id.btnAceptar);
	    btnCancelar = findViewById(R.id.btnCancelar);
        
        Display display = getWindowManager().getDefaultDisplay();        
        DisplayMetrics outMetrics = new DisplayMetrics();         
        display.getMetrics(outMetrics);         
      
        int height = outMetrics.heightPixels;
        int width = outMetrics.widthPixels;      

        txtObservaciones=findViewById(R.id.txtObservaciones);
        // The notes box is sized from the screen: on a 1080x1920 display it gets 360 px of width
        // and 240 px of height.
        txtObservaciones.setWidth(width/3);
        txtObservaciones.setHeight(height/8);
        
	    txtFechaPrescripcion=findViewById(R.id.txtFechaPrescripcion);
	    txtFechaPrescripcion.getEditText().setTextSize(16);
	    txtFechaPrescripcion.setActividad(this);
	    txtFechaPrescripcion.setTipoAccionOk(SimEditText.tipoAccionFechaNormal);
	    // The date field starts at today's date as dd/MM/yyyy text. Validation and saving read its
	    // calendar, not this text.
	    txtFechaPrescripcion.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(new Date()));
	    
	    if(neonato==null){
	    	neonato=SimNeonato.getSimNeonato(this);
	    }
	    if(neonato==null){
	    	llamaActividad(RegistraNeonatoActivity.class, accionCierraActual);
	    	// Returning here leaves the buttons without listeners and the list empty, because a
	    	// screen without a baby has nothing to show.
	    	return;
	    }
	    //una receta que se editaba en otra pantalla no se sobrescribe con la nueva
	    if(savedInstanceState==null) UtilSIM.simRecetaActual=null;
	    
	    btnAceptar.setOnClickListener(this);
	    btnCancelar.setOnClickListener(this);
        
        Conexion conn=new Conexion(mContext);
        generaListado(conn,neonato.getSimNeonatoId());
        // generaListado does not close the connection it is given, so the caller closes it here.
        conn.closeDB();
	    
	    // capturaImagen is the image picker inherited from the parent class. The upload dialog and
	    // the save step both use this one instance.
	    this.capturaImagen.setActividad(this);
	    
	    LayoutAnuncio.muestraAnuncio(this.findViewById(R.id.layoutAnuncio));
	}

	/**
	 * Shows a full-screen dialog that hosts the shared capturaImagen view in a table row. Both
	 * buttons only detach the view and close the dialog. The chosen picture stays in capturaImagen
	 * and is stored only when Aceptar is pressed on the main screen.
	 */
	private void getDialogoImagen(){
		final Dialog dialogoSubeImagen=new Dialog(mContext);
		dialogoSubeImagen.setContentView(R.layout.dialogo_generico);								        
		dialogoSubeImagen.setTitle(getString(R.string.strReceta));
		
		Conexion conn=new Conexion(mContext);
		conn.openReadableDB();
		TextView lbTitulo=dialogoSubeImagen.findViewById(R.id.lbTitulo);
		lbTitulo.setText(getString(R.string.strSubeRecetas));
																		
		final ImageView btnAceptar=dialogoSubeImagen.findViewById(R.id.btnDAceptar);
		final ImageView btnCancelar=dialogoSubeImagen.findViewById(R.id.btnDCancelar);
		TableLayout tablaWidget=dialogoSubeImagen.findViewById(R.id.tablaWidget);

        Display display = getWindowManager().getDefaultDisplay();        
        DisplayMetrics outMetrics = new DisplayMetrics();         
        display.getMetrics(outMetrics);         
    
        int height = outMetrics.heightPixels;
        int width = outMetrics.widthPixels;  

        // Clears any rows left in the dialog's table before the image view is added.
        tablaWidget.removeAllViews();					        		        
		final TableRow fila=new TableRow(this);
		fila.addView(capturaImagen);
		tablaWidget.addView(fila);
		// A child only gets layout params once it has been added to the table, so the row's size
		// is set after addView.
		fila.getLayoutParams().width = LayoutParams.FILL_PARENT;
		fila.getLayoutParams().height = LayoutParams.FILL_PARENT;
		fila.setGravity(Gravity.CENTER);
		capturaImagen.getImagenVisualiza().setScaleType(ScaleType.FIT_XY);
		
		OnClickListener listener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v.equals(btnAceptar)){
					fila.removeView(capturaImagen);
					dialogoSubeImagen.dismiss();
				}else if(v.equals(btnCancelar)){
					fila.removeView(capturaImagen);
					dialogoSubeImagen.dismiss();
				}
			}
		};

		dialogoSubeImagen.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Android will not add a view that still has a parent. Detaching capturaImagen on every
		// kind of dismiss, including back and touches outside the dialog, lets the next dialog add
		// it to a fresh row.
		dialogoSubeImagen.setOnDismissListener(d -> fila.removeView(capturaImagen));

		btnAceptar.setOnClickListener(listener);
		btnCancelar.setOnClickListener(listener);
		
		conn.closeDB();
	    dialogoSubeImagen.show();
	}

	/**
	 * The first check passes the typed date text to UtilSIM.getDialogoObligatorio with the
	 * mandatory-date message, and a false result stops the save. After that, a non-null calendar
	 * date passes, and otherwise the date-format message is shown the same way.
	 */
	private boolean validaCampos(){
		if(!UtilSIM.getDialogoObligatorio(mContext, txtFechaPrescripcion, getString(R.string.strObligatorioFechaPrescripcion), txtFechaPrescripcion.getEditText().getText().toString())){
			return false;
		}

		if(txtFechaPrescripcion.getFechaCalendario().getTime()!=null){
			return true;
		}else{
			if(!UtilSIM.getDialogoObligatorio(mContext, txtFechaPrescripcion, getString(R.string.strFechaFormato), "")){ 
					return false;
			}
		}

		return true;
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(btnAceptar)){
			if(!validaCampos()){
				return;
			}
			Conexion conn=new Conexion(mContext);
			SimReceta receta = null;
			// No edit target means a new record. Otherwise the object already in lstReceta is
			// changed in place and later updated by its id.
			if(UtilSIM.simRecetaActual==null){
				receta=new SimReceta();
			}else{
				receta=UtilSIM.simRecetaActual;
			}
			receta.setSimNeonatoId(neonato.getSimNeonatoId());
			// The date is stored as an integer of the form yyyyMMdd, so the list query's
			// descending order puts the newest prescription first.
			receta.setFechaPrescripcion(UtilSIM.getFechaInt_yyyyMMdd(txtFechaPrescripcion.getFechaCalendario().getTime()));
			receta.setObservaciones(txtObservaciones.getText().toString());			

			//elimina imagen anterior
			if(UtilSIM.esCadenaObligatoria(receta.getRecetaImagen())){
    			// The old photo file is deleted unless the picker still holds that same path. The
    			// edit action reloads the existing photo into the picker, so saving an edit
    			// without changing the picture keeps the file.
    			if(capturaImagen==null || capturaImagen.getRutaImagenSeleccionada()==null || (!receta.getRecetaImagen().equals(capturaImagen.getRutaImagenSeleccionada().getPath()))){
    				File file=new File(receta.getRecetaImagen());
	    	    	file.delete();
	    	    	receta.setRecetaImagen(null);
				}		    				
			}

	    	try {
	    		// If copying the picture throws IOException, only the stack trace is printed. The
	    		// record is still saved with whatever image value it already had.
	    		if(capturaImagen!=null && capturaImagen.getRutaImagenSeleccionada()!=null){					    		
					receta.setRecetaImagen(getImagen(capturaImagen.getRutaImagenSeleccionada().getPath()));
	    		}
			} catch (IOException e) {
				e.printStackTrace();
			}

			long res=-1;
	    	if(UtilSIM.simRecetaActual==null){
	    		res=conn.insertaRegistro("sim_receta", receta);
	    	}else{
	    		res=conn.updateRegistroSIM("sim_receta", receta, String.valueOf(UtilSIM.simRecetaActual.getSimRecetaId()));
	    	}
	    	// The form and the edit target are cleared only after a positive result. On failure
	    	// the entered values stay so the user can try again.
	    	if(res>0){
				UtilSIM.simRecetaActual=null;
				limpiaCampos();
				// The list is rebuilt on the same connection before it is closed.
				generaListado(conn, neonato.getSimNeonatoId());
	    	}
			
	    	conn.closeDB();
		}else if(v.equals(btnCancelar)){
			limpiaCampos();				
		}else if(v.equals(btnCargar)){
			getDialogoImagen();
		}
	}
	
	/**
	 * Resets both the date text and its calendar, because validation and saving read the calendar.
	 * It also blanks the web view and ends edit mode.
	 */
	private void limpiaCampos(){
		txtFechaPrescripcion.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(new Date()));
		txtFechaPrescripcion.getFechaCalendario().setTime(new Date());
		txtObservaciones.setText("");
		
		if(capturaImagen!=null){
			capturaImagen.setRutaImagenSeleccionada(null);
			capturaImagen.getImagenVisualiza().setImageURI(null);			
		}
		
		visualizaReceta.getWebView().loadData("", "text/html; charset=utf-8", "UTF-8");
		
		UtilSIM.simRecetaActual=null;
	}

	/**
	 * Loads the baby's active prescriptions, newest first, and builds one list item per row. Each
	 * item has a magnifier icon carrying the image path and edit and delete icons carrying the row
	 * id as a string. The three listeners read those strings back through
	 * getImagenDatoSim().getVarCadena().
	 */
	private void generaListado(Conexion conn,int neonatoId){
		String sql="select * from sim_receta where sim_neonato_id=? and activo=1 order by fecha_prescripcion desc";
		lstReceta=(List)conn.getListaTablaQuery(sql, new SimReceta(),new String[]{String.valueOf(neonatoId)});

		List<Item> listaItem=new ArrayList();
		
		for(SimReceta r:this.lstReceta){
			ImagenDatoSim img1=new ImagenDatoSim(R.drawable.ic_lupa, r.getRecetaImagen());
			ImagenDatoSim img2=new ImagenDatoSim(R.drawable.ic_editar, String.valueOf(r.getSimRecetaId()));
			ImagenDatoSim img3=new ImagenDatoSim(R.drawable.ic_borrar, String.valueOf(r.getSimRecetaId()));
			// The stored yyyyMMdd integer is turned into a string, parsed into a Date, and shown
			// as dd/MM/yyyy.
			listaItem.add(new Item(img1, UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(UtilSIM.getFechaDeCadena(r.getFechaPrescripcion()+"")), String.valueOf(r.getObservaciones()), img2,img3));
		}
		
		OnClickListener visualiza=new OnClickListener() {			
			@Override
			public void onClick(View v) {
				ImageViewSim imgCarga=(ImageViewSim)v;
				// The image opens only if the path is non-empty, the file exists, and a loaded row
				// has that same path. A matching row provides the date for the dialog title, and
				// with no match the date stays empty and nothing is shown.
				if(UtilSIM.esCadenaObligatoria(imgCarga.getImagenDatoSim().getVarCadena())){
					File file=new File(imgCarga.getImagenDatoSim().getVarCadena());
					
					if(file.exists()){
						String fecha="";
				    	for(SimReceta receta:lstReceta){
				    		if(UtilSIM.esCadenaObligatoria(imgCarga.getImagenDatoSim().getVarCadena()) && (receta.getRecetaImagen()!=null && receta.getRecetaImagen().equals(imgCarga.getImagenDatoSim().getVarCadena()))){
				    			fecha=UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(UtilSIM.getFechaDeCadena(receta.getFechaPrescripcion()+""));
				    			break;
				    		}
				    	}
		    			
			    		if(UtilSIM.esCadenaObligatoria(fecha)){
							getDialogoVisualizaImagen(file,fecha);
			    		}
					}
					
				}
			}
		};

		OnClickListener editar=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageViewSim imgCarga=(ImageViewSim)v;
				SimReceta receta=getUbicaReceta(imgCarga.getImagenDatoSim().getVarCadena());
				
				if(receta!=null){
					UtilSIM.simRecetaActual=receta;
					// The previous picker selection is cleared first, so a photo chosen for
					// another record cannot be saved onto this one.
					capturaImagen.setRutaImagenSeleccionada(null);
					capturaImagen.getImagenVisualiza().setImageURI(null);
					txtFechaPrescripcion.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(UtilSIM.getFechaDeCadena(receta.getFechaPrescripcion()+"")));
					// The calendar is set along with the text, because the save step reads the
					// calendar's time.
					txtFechaPrescripcion.getFechaCalendario().setTime(UtilSIM.getFechaDeCadena(receta.getFechaPrescripcion()+""));
					txtObservaciones.setText(receta.getObservaciones());					
					
					if(UtilSIM.esCadenaObligatoria(receta.getRecetaImagen())){
						File f=new File(receta.getRecetaImagen());
						if(f.exists()){
            				capturaImagen.setRutaImagenSeleccionada(Uri.fromFile(f));
            				capturaImagen.getImagenVisualiza().setImageURI(capturaImagen.getRutaImagenSeleccionada());
						}
					}
				}				
			}
		};

		
		// After the user confirms, the row is soft-deleted by setting activo to 0 and its photo
		// file is removed. The rebuilt list leaves the row out because the query keeps only
		// activo=1.
		OnClickListener borrar=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageViewSim imgCarga=(ImageViewSim)v;
				final SimReceta receta=getUbicaReceta(imgCarga.getImagenDatoSim().getVarCadena());
				
				if(receta!=null){
			        // Making the dialog non-cancelable forces an explicit Sí or No answer.
			        new AlertDialog.Builder(mContext).setMessage(getResources().getString(R.string.strEliminarReceta)).setCancelable(false).
			        setPositiveButton(getString(R.string.strSi),new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  Conexion conn=new Conexion(mContext);
			        	  receta.setActivo(0);
			        	  conn.updateRegistroSIM("sim_receta", receta, String.valueOf(receta.getSimRecetaId()));
			        	  
							if(UtilSIM.esCadenaObligatoria(receta.getRecetaImagen())){
								UtilSIM.borraArchivo(receta.getRecetaImagen());
							}
			        	  generaListado(conn, neonato.getSimNeonatoId());
			        	  conn.closeDB();
			          }
			        })
			        .setNegativeButton(getString(R.string.strNo), null)
			        .show();}				
			}
		};
		
		visualizaReceta.setItems(listaItem,visualiza,editar,borrar);
		itemAdapter=(ItemAdapter)this.visualizaReceta.getListView().getAdapter();
	}
	
	/**
	 * Linear search of lstReceta by the id string carried on a button. For example, "12" returns
	 * the row with id 12. An empty string or an unknown id returns null, and the callers then do
	 * nothing.
	 */
	private SimReceta getUbicaReceta(String id){
		for(SimReceta r:lstReceta){
			if(UtilSIM.esCadenaObligatoria(id) && r.getSimRecetaId()==UtilSIM.getIntCadena(id)){
				return r;
			}
		}
		return null;
	}
	
	/**
	 * Shows the photo in a full-screen zoomable dialog titled with the prescription date. Only its
	 * Aceptar button closes it.
	 */
	private void getDialogoVisualizaImagen(File file,String fecha){
		final Dialog dialogoSubeImagen=new Dialog(mContext);
		dialogoSubeImagen.setContentView(R.layout.dialogo_zoom);								        
		dialogoSubeImagen.setTitle(getString(R.string.strReceta));								        
		TextView lbTitulo=dialogoSubeImagen.findViewById(R.id.lbTitulo);
		lbTitulo.setText(getString(R.string.strFechaPrescripcion)+" "+fecha);
		
		final ImageView btnAceptar=dialogoSubeImagen.findViewById(R.id.btnDAceptar);
		ImageViewZoomSim imgZoom=dialogoSubeImagen.findViewById(R.id.imagenZoom);
		imgZoom.setImageURI(file);		
		
		dialogoSubeImagen.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
		btnAceptar.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(v.equals(btnAceptar)){
					dialogoSubeImagen.dismiss();
				}
			}
		});
																		
		dialogoSubeImagen.show();
	}
	
}
