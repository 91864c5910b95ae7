/*
 * Runs the reminders screen, which has four tabs in a FragmentTabHost: a registration form first,
 * then three tabs of the same list fragment. Each list tab is given its own tipoRecordatorio:
 * medication, food or other. A registered baby is required, and without one the screen hands off
 * to registration. An optional "seleccionTipoRecordatorio" extra picks the tab to open. It is
 * shifted by one because tab 0 is the form. The screen width goes into the static
 * TabListaNotificaciones.width, which is shared with the list fragment and used here to size the
 * tab headers.
 */
package sim.salud.miVacuna;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.UtilSIM;
import sim.salud.miVacuna.widget.TabListaNotificaciones;
import sim.salud.miVacuna.widget.TabRegistraNotificacion;

public class RecordatorioActivity extends ActividadGenerica {
	private Context mContext;
	private Activity actividad;
	/**
	 * These values are passed to the list tabs and also arrive as the selection extra, so a tab's
	 * index is its value plus one.
	 */
	public static final int tipoRecordatorioMedicamento=0;
	public static final int tipoRecordatorioAlimento=1;
	public static final int tipoRecordatorioOtro=2;

	private SimNeonato neonato;
	private EditText txtApgar,txtBebe,txtFrecuencia,txtPeriodo;
	private SimEditText txtFechaNac;
	private TableLayout tablaPeriodos;
	private Spinner spSeleccionRecordatorio;
	private ViewPager mViewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recordatorio);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actividad=this;
        mContext=this;
        neonato=SimNeonato.getSimNeonato(this);
        if(neonato==null){
        	llamaActividad(RegistraNeonatoActivity.class, accionCierraActual);
        	return;
        }
		Bundle parametros=getIntent().getExtras();
		int tipoSeleccionTab=0;
		if(parametros!=null && parametros.get("seleccionTipoRecordatorio")!=null){
			// The extra is read as a string and parsed. For example, "2" (other) becomes tab 3.
			tipoSeleccionTab=UtilSIM.getIntCadena(parametros.getString("seleccionTipoRecordatorio"));
			tipoSeleccionTab=tipoSeleccionTab+1;
		}
	    FragmentTabHost mTabHost = findViewById(android.R.id.tabhost);
	    mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        
	    Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);          
	    // This is set before any tab is added, and the tab widths below are computed from it.
	    TabListaNotificaciones.width = outMetrics.widthPixels; 
	    
	    mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator(getResources().getString(R.string.strTabRegistraRecordatorio)),
	    		TabRegistraNotificacion.class, null);
		Bundle args = new Bundle();
		args.putInt("tipoRecordatorio", RecordatorioActivity.tipoRecordatorioMedicamento);
	    mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator(getResources().getString(R.string.strMedicamento)),
	    		TabListaNotificaciones.class, args);
	    Bundle args1 = new Bundle();
	    args1.putInt("tipoRecordatorio", RecordatorioActivity.tipoRecordatorioAlimento);
	    mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator(getResources().getString(R.string.strAlimentos)),
	    		TabListaNotificaciones.class, args1);
	    Bundle args2 = new Bundle();
	    args2.putInt("tipoRecordatorio", RecordatorioActivity.tipoRecordatorioOtro);
	    mTabHost.addTab(mTabHost.newTabSpec("tab4").setIndicator(getResources().getString(R.string.strTabOtros)),
	    		TabListaNotificaciones.class, args2);
	    
	    // Tabs 0 and 2 get 25% of the width, tab 1 gets 34% and tab 3 gets 20%. On a 1080 px
	    // screen that is 270, 367, 270 and 216 px.
	    for( int i= 0; i < mTabHost.getTabWidget().getTabCount(); i++ )
	    {
	        TextView tv = (TextView) mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
	        View view = mTabHost.getTabWidget().getChildTabViewAt(i);
	        tv.setTextSize(11);
	        view.getLayoutParams().width =(int) Math.abs(TabListaNotificaciones.width * .25);
	        if(i==1){
		        view.getLayoutParams().width =(int) Math.abs(TabListaNotificaciones.width * .34);		        	
	        }else if(i==3){
		        view.getLayoutParams().width =(int) Math.abs(TabListaNotificaciones.width * .20);		        	
	        }
	    }
	    
	    //se elegira el tab donde se creo la notificacion, 0=Registra,1=Medic,2=Alim,3=Otros
	    if(tipoSeleccionTab>=0 && tipoSeleccionTab<=3){
		    mTabHost.setCurrentTab(tipoSeleccionTab);	    	
	    }else{
		    mTabHost.setCurrentTab(0);	    	
	    }
	    
	    LayoutAnuncio.muestraAnuncio(this.findViewById(R.id.layoutAnuncio));
	}

}
