/*
 * Activity form that creates or edits one newborn record: name, sex, blood type, allergy, birth
 * date, height, weight and an optional photo. onCreate reads the "modificaNeonato" extra to choose
 * edit or new mode and pre-fills the form from the stored SimNeonato. Tapping accept runs
 * validaCampos, copies the form into a SimNeonato, copies any chosen photo into the image folder,
 * then inserts or updates table sim_neonato through Conexion and opens
 * PacienteInformacionActivity. The photo comes from the gallery or the camera after a runtime
 * permission check, and rutaImagenSeleccionada carries the chosen path through the permission,
 * camera and result callbacks until save.
 */
package sim.salud.miVacuna;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.db.SqliteHelperSIM;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.UtilSIM;

public class RegistraNeonatoActivity extends ActividadGenerica implements
		View.OnClickListener {
	private Spinner spSeleccionSexo;
	private Spinner spSeleccionTipoSangre;
	private ViewPager mViewPager;
	private EditText txtBebe;
	private EditText txtAlergia;
	private SimEditText txtFechaNac;
	private ImageView btnAceptar;
	private ImageView btnCancelar;
	private ImageView imgRegistro;
	private ImageView btnCargaImagen;
	private ImageView btnTomaFoto;
	private ImageView btnQuitarFoto;
	private EditText txtAltura;
	private EditText txtPeso;
	private TextView txtAlturaUnidadMedida;
	private TextView txtPesoUnidadMedida;
	private Activity actividad;
	/**
	 * True only when the launching intent carried a true "modificaNeonato" extra; it picks update
	 * over insert on save, unless neonato turns out null.
	 */
	private boolean esModifica;
	private Context mContext;
	/**
	 * Static path read by onActivityResult after a camera capture; llamaTomaFoto clears it before
	 * starting the camera, and seleccionaImagen sets it to the gallery pick.
	 */
	public static String rutaImagen;
	/**
	 * Picture to keep on save; null means no picture, which makes accept delete the stored file
	 * and clear the record's image name.
	 */
	private Uri rutaImagenSeleccionada;
	/**
	 * Saved by llamaTomaFoto so a cancelled camera result can restore the picture that was shown
	 * before.
	 */
	private Uri rutaImagenAnterior;
	/**
	 * Request codes shared by the permission requests and startActivityForResult, so one value
	 * routes both callbacks; they are constants because the switch cases need them.
	 */
	private final int seleccionaImagen = 1;
	private final int tomaFoto = 2;
	private SimNeonato neonato;
	private GoogleApiClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registra);

		// instancia el toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		actividad = this;
		mContext = this;
		if (!ConsentimientoEU.muestraAnuncio) {
			new ConsentimientoEU(this, null);

		}
		iniciaSpinnerSexo();
		iniciaSpinnerTipoSangre();

		txtBebe = findViewById(R.id.txtBebe);
		txtAlergia = findViewById(R.id.txtAlergia);
		txtFechaNac = findViewById(R.id.txtFechaNac);
		txtFechaNac.getEditText().setTextSize(16);
		txtFechaNac.setActividad(this);
		txtFechaNac
				.setTipoAccionOk(SimEditText.tipoAccionFechaNormal);

		btnAceptar = findViewById(R.id.btnAceptar);
		btnCancelar = findViewById(R.id.btnCancelar);

		btnAceptar.setOnClickListener(this);
		btnCancelar.setOnClickListener(this);

		imgRegistro = findViewById(R.id.imgRegistro);
		btnCargaImagen = findViewById(R.id.btnCargaImagen);
		btnCargaImagen.setOnClickListener(this);

		txtAltura = findViewById(R.id.txtAltura);
		txtPeso = findViewById(R.id.txtPeso);

		txtPesoUnidadMedida = findViewById(R.id.txtPesoUnidadMedida);
		txtAlturaUnidadMedida = findViewById(R.id.txtAlturaUnidadMedida);

		btnTomaFoto = findViewById(R.id.btnTomaFoto);

		btnTomaFoto.setOnClickListener(this);

		btnQuitarFoto = findViewById(R.id.btnQuitarFoto);

		btnQuitarFoto.setOnClickListener(this);

		// The extra is read as a Serializable and cast to Boolean; no extras or no such key means
		// a new record.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null
				&& bundle.getSerializable("modificaNeonato") != null)
			esModifica = (Boolean) bundle
					.getSerializable("modificaNeonato");
		else
			esModifica = false;

		// getSimNeonato may yield null; later code then treats the form as new, and accept inserts
		// instead of updating.
		if (esModifica)
			neonato = SimNeonato.getSimNeonato(this);
		else
			neonato = new SimNeonato();

		if (esModifica && neonato != null) {
			txtBebe.setText(neonato.getNombre());
			// Stored sex and blood type are spinner positions, the same positions onClick saves,
			// so the order of R.array.sexo and R.array.tipo_sangre must stay stable.
			spSeleccionSexo.setSelection(neonato.getSexo());
			spSeleccionTipoSangre.setSelection(neonato.getSimTipoSangreId());
			txtAlergia.setText(neonato.getAlergia());
			txtFechaNac.setText(neonato.getFechaNacDD_MM_YYYY());
			// validaCampos reads the date from getFechaCalendario, so the calendar is set as well
			// as the visible text.
			txtFechaNac.getFechaCalendario().setTime(
					neonato.getDateFechaNacDD_MM_YYYY());
			txtAltura.setText(neonato.getAltura() + "");
			txtPeso.setText(neonato.getPeso() + "");
		}
		// Runs in both modes: any record with a non-blank image name shows that file at startup.
		if (neonato != null
				&& UtilSIM.esCadenaObligatoria(neonato.getNombreImagen())) {
			rutaImagenSeleccionada = Uri.fromFile(new File(neonato
					.getNombreImagen()));
			if (rutaImagenSeleccionada != null)
				setImagen(rutaImagenSeleccionada.getPath(), true);
		}

	}

	private void iniciaSpinnerSexo() {
		spSeleccionSexo = findViewById(R.id.spSeleccionSexo);
		ArrayAdapter<CharSequence> comboAdapter = ArrayAdapter
				.createFromResource(this, R.array.sexo,
						android.R.layout.simple_spinner_item);
		spSeleccionSexo.setAdapter(comboAdapter);
		spSeleccionSexo
				.setOnItemSelectedListener(new spSeleccionSexoItemSelectedListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/**
	 * Selections are read from the spinner only when saving, so this listener does nothing.
	 */
	class spSeleccionSexoItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing
		}
	}

	private void iniciaSpinnerTipoSangre() {
		spSeleccionTipoSangre = findViewById(R.id.spSeleccionTipoSangre);
		ArrayAdapter<CharSequence> comboAdapter = ArrayAdapter
				.createFromResource(this, R.array.tipo_sangre,
						android.R.layout.simple_spinner_item);
		spSeleccionTipoSangre.setAdapter(comboAdapter);
		spSeleccionTipoSangre
				.setOnItemSelectedListener(new spSeleccionTipoSangreItemSelectedListener());
	}

	class spSeleccionTipoSangreItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing
		}
	}

	/**
	 * Checks in order name, date text, parsed date, future date, weight and height, and returns
	 * false at the first failure after getDialogoObligatorio reports it; the fields are never
	 * changed except for blanking zero weight or height.
	 */
	private boolean validaCampos() {
		if (!UtilSIM.getDialogoObligatorio(mContext, txtBebe,
				getString(R.string.strDatosObligatorios),
				txtBebe.getText().toString()))
			return false;
		if (!UtilSIM.getDialogoObligatorio(mContext,
				txtFechaNac.getEditText(),
				getString(R.string.strObligatorioFechaNacimiento), txtFechaNac
						.getEditText().getText().toString()))
			return false;
		else {
			// A parsed value of 0 counts as a bad date format and is reported with its own
			// message.
			int fechaInt = UtilSIM.getFechaInt_yyyyMMdd(txtFechaNac
					.getFechaCalendario().getTime());
			if (fechaInt == 0) {
				UtilSIM.getDialogoObligatorio(
						mContext,
						txtFechaNac.getEditText(),
						getString(R.string.strFechaNacimientoFormato),
						txtFechaNac.getEditText().getText().toString());
				return false;
			}
			// yyyyMMdd integers sort like the dates they encode, so a plain integer compare with
			// today rejects a birth date in the future.
			if (fechaInt > UtilSIM.getFechaInt_yyyyMMdd(new Date())) {
				UtilSIM.getDialogoObligatorio(mContext,
						txtFechaNac.getEditText(),
						getString(R.string.strFechaNacimientoMayor), "");
				return false;
			}
		}

		// A weight that parses to 0, such as "0.0", is blanked so the obligatory check below
		// rejects it; height is handled the same way.
		if (UtilSIM.getFloatCadena(txtPeso.getText().toString()) == 0)
			txtPeso.setText("");
		if (UtilSIM.getFloatCadena(txtAltura.getText().toString()) == 0)
			txtAltura.setText("");

		if (!UtilSIM.getDialogoObligatorio(mContext, txtPeso,
				getString(R.string.strDatosObligatorios),
				txtPeso.getText().toString()))
			return false;

		if (!UtilSIM.getDialogoObligatorio(mContext, txtAltura,
				getString(R.string.strDatosObligatorios),
				txtAltura.getText().toString()))
			return false;
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(btnAceptar)) {
			if (!validaCampos())
				return;
			Conexion conexion = new Conexion(mContext);
			// Edits the loaded record in place, keeping its id and current image name for the
			// comparison below.
			SimNeonato sn = neonato != null ? neonato : new SimNeonato();
			sn.setNombre(txtBebe.getText().toString());
			sn.setAlergia(txtAlergia.getText().toString());
			sn.setSexo(spSeleccionSexo.getSelectedItemPosition());
			sn.setSimTipoSangreId(spSeleccionTipoSangre
					.getSelectedItemPosition());
			sn.setAltura(UtilSIM.getDoubleCadena(txtAltura.getText().toString()));
			sn.setPeso(UtilSIM.getDoubleCadena(txtPeso.getText().toString()));
			sn.setFechaNac(txtFechaNac.getFechayyyyMMdd());

			try {
				// Three cases: a new path unlike the stored name deletes the old stored file and
				// copies the new one; no path deletes the old file and clears the name; the same
				// path leaves the image as is.
				if (rutaImagenSeleccionada != null && !rutaImagenSeleccionada.getPath().equals(sn.getNombreImagen())) {
					if (UtilSIM.esCadenaObligatoria(sn.getNombreImagen()))
						UtilSIM.borraArchivo(sn.getNombreImagen());
					sn.setNombreImagen(getImagen(rutaImagenSeleccionada
							.getPath()));
				} else if (rutaImagenSeleccionada == null) {
					if (UtilSIM.esCadenaObligatoria(sn.getNombreImagen()))
						UtilSIM.borraArchivo(sn.getNombreImagen());
					sn.setNombreImagen("");
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, getString(R.string.strNoCargarImagen), Toast.LENGTH_LONG).show();
			}
			long registro = 0;
			// Inserts when the form is new or the edit record could not be loaded; a positive new
			// row id is passed to SimNeonato.seleccionaNeonatoUpdate.
			if (!esModifica || neonato == null) {
				registro = conexion.insertaRegistro("sim_neonato",
						sn);
				if (registro > 0) {
					SimNeonato.seleccionaNeonatoUpdate(mContext,
							(int) registro);
				}
			} else {
				// Updates the row keyed by the loaded record's id as a string.
				registro = conexion.updateRegistroSIM(
						"sim_neonato", sn,
						neonato.getSimNeonatoId() + "");
			}
			conexion.closeDB();
			// Only a positive result leaves the form; otherwise the user stays on it and the
			// result is printed.
			if (registro > 0) {
				llamaActividad(PacienteInformacionActivity.class,
						accionCierraActual);
			} else {
				System.out.println(registro);
			}
		} else if (v.equals(btnCancelar)) {
			llamaActividad(PacienteInformacionActivity.class, accionCierraActual);
		} else if (v.equals(btnCargaImagen)) {
			revisaPermisosGaleria();
		} else if (v.equals(btnTomaFoto)) {
			revisaPermisosCamara();
		} else if (v.equals(btnQuitarFoto)) {
			// Nothing is deleted here; the stored file is removed only if accept is tapped while
			// this is null.
			rutaImagenSeleccionada = null;
			imgRegistro.setImageResource(R.drawable.ic_carnet);
		}
	}

	/**
	 * Each label sits at a fixed index from 0 to 7, so a stored index maps back to a label with
	 * get(index).
	 */
	public static List<String> getTipoSangre() {
		List<String> tipoSangre = new ArrayList<String>();
		tipoSangre.add(0, "AB+");
		tipoSangre.add(1, "AB-");
		tipoSangre.add(2, "A+");
		tipoSangre.add(3, "A-");
		tipoSangre.add(4, "B+");
		tipoSangre.add(5, "B-");
		tipoSangre.add(6, "O+");
		tipoSangre.add(7, "O-");
		return tipoSangre;
	}

	/**
	 * Copies the same resource array the sex spinner uses, so a stored sex position indexes this
	 * list directly.
	 */
	public static List<String> getSexo(Resources resources) {
		List<String> sexo = new ArrayList<String>();
		Collections.addAll(sexo, resources.getStringArray(R.array.sexo));
		return sexo;
	}

	/**
	 * The previous picture is kept in rutaImagenAnterior before both paths are cleared; a
	 * non-blank path from llamaCamara is set at once and replaced from rutaImagen when the camera
	 * result arrives.
	 */
	private void llamaTomaFoto() {
		rutaImagenAnterior = rutaImagenSeleccionada;
		rutaImagenSeleccionada = null;
		rutaImagen = null;
		String ruta = UtilSIM.llamaCamara(actividad);
		if (UtilSIM.esCadenaObligatoria(ruta)) {
			rutaImagenSeleccionada = Uri.parse(ruta);
		}
	}

	/**
	 * When permission is missing and a rationale should be shown, nothing happens at all;
	 * otherwise the grant comes back to onRequestPermissionsResult with code seleccionaImagen.
	 */
	private void revisaPermisosGaleria() {
		if (ContextCompat.checkSelfPermission(actividad,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(actividad,
					Manifest.permission.READ_EXTERNAL_STORAGE)) {

				// No explanation is shown and the permission is not requested again.

			} else {

				// No explanation needed, we can request the permission.

				ActivityCompat.requestPermissions(actividad,
						new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
						seleccionaImagen);
			}
		} else
			loadImagefromGallery(imgRegistro);
	}

	/**
	 * Same flow as the gallery check, with the camera permission and request code tomaFoto.
	 */
	private void revisaPermisosCamara() {
		if (ContextCompat.checkSelfPermission(actividad,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(actividad,
					Manifest.permission.CAMERA)) {

				// No explanation is shown and the permission is not requested again.

			} else {

				// No explanation needed, we can request the permission.

				ActivityCompat.requestPermissions(actividad,
						new String[] { Manifest.permission.CAMERA }, tomaFoto);
			}
		} else
			llamaTomaFoto();
	}

	/**
	 * Only the first grant result is checked; a denial or an empty result leaves the form
	 * unchanged.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case seleccionaImagen: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				// permission was granted, open the gallery
				loadImagefromGallery(imgRegistro);

			}
			return;
		}
		case tomaFoto: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				// permission was granted, open the camera
				llamaTomaFoto();

			}
			return;
		}
		}
	}

	/**
	 * The picked image comes back to onActivityResult under request code seleccionaImagen.
	 */
	public void loadImagefromGallery(View view) {
		// Create intent to Open Image applications like Gallery, Google Photos
		Intent galleryIntent = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
		// Start the Intent
		startActivityForResult(galleryIntent, seleccionaImagen);
	}

	/**
	 * The gallery case ignores resultCode; a cancelled pick gives null data, which
	 * seleccionaImagen reports.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case tomaFoto:
			if (resultCode != RESULT_OK) { // sin foto: queda la imagen que había
				rutaImagenSeleccionada = rutaImagenAnterior;
				break;
			}
			// On success the picture path is rebuilt from the static rutaImagen rather than from
			// the returned intent.
			rutaImagenSeleccionada = Uri
					.fromFile(new File((RegistraNeonatoActivity.rutaImagen)));
			if (rutaImagenSeleccionada != null)
				setImagen(rutaImagenSeleccionada.getPath(), false);
			break;
		case seleccionaImagen:
			seleccionaImagen(data);
			break;
		}

	}

	/**
	 * Resolves the content Uri to a file path, shows it and stores it in both path fields; any
	 * exception, such as a query with no row, is shown as its message.
	 */
	private void seleccionaImagen(Intent data) {
		try {
			if (data != null) {
				rutaImagenSeleccionada = Uri.parse(getRealPathFromURI(data
						.getData()));
				setImagen(rutaImagenSeleccionada.getPath(), false);
				rutaImagen = rutaImagenSeleccionada.getPath();
			} else
				Toast.makeText(this, getString(R.string.strSeleccionImagen),
						Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shrinks the file in place through escalarImagen before showing it; a missing file only shows
	 * a message with its path.
	 */
	private void setImagen(String ruta, boolean b) {
		File archivo = new File(ruta);
		if (archivo.exists()) {
			escalarImagen(rutaImagenSeleccionada.getPath());
			imgRegistro.setImageURI(Uri.fromFile(archivo));
		} else
			Toast.makeText(this, getString(R.string.strIamgenNoExiste) + " " + archivo, Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * Copies the file in 1 KB chunks into SqliteHelperSIM.IMG_PATH under "Foto" plus a timestamp
	 * plus the original extension, and returns the new path stored in the record; for "/a/pic.png"
	 * the extension is ".png".
	 */
	private String getImagen(String ruta) throws IOException {
		File file = new File(ruta);
		InputStream input = new FileInputStream(file);

		String extension = file.getName().substring(
				file.getName().lastIndexOf("."));

		String foto = SqliteHelperSIM.IMG_PATH + "/"
				+ getNombreImagen("Foto")
				+ extension;

		OutputStream output = new FileOutputStream(foto);

		byte[] buffer = new byte[1024];
		int length;
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}

		output.flush();
		// Close the streams
		output.close();
		input.close();

		return foto;
	}

	/**
	 * Second resolution only, so two names made within the same second are equal.
	 */
	private String getNombreImagen(String nombre) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String strFecha = sdf.format(new Date());
		return nombre + strFecha;
	}

	/**
	 * Reads the MediaStore DATA column of the first row the query returns.
	 */
	public String getRealPathFromURI(Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(contentUri,

		proj, // Which columns to return

				null, // WHERE clause; which rows to return (all rows)

				null, // WHERE clause selection arguments (none)

				null); // Order-by clause (default order)

		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

		cursor.moveToFirst();

		return cursor.getString(column_index);
	}

	/**
	 * Only when both sides are at least 1000 px is the picture scaled to 30 percent and rewritten
	 * as JPEG at quality 40; for example 4000x3000 becomes 1200x900, while 800x2000 is left
	 * untouched.
	 */
	private void escalarImagen(String img) {
		Bitmap bitmap = BitmapFactory.decodeFile(img);
		if (bitmap == null)
			return;

		int h = 1000; // Height
		int w = 1000; // Width
		int newHeight = 0;
		int newWidth = 0;
		if (bitmap.getWidth() < w || bitmap.getHeight() < h)
			return;
		else {
			newWidth = (int) (bitmap.getWidth() * 0.30);
			newHeight = (int) (bitmap.getHeight() * 0.30);
		}

		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight,
				false);
		ByteArrayOutputStream bytearroutstream = new ByteArrayOutputStream();
		scaled.compress(Bitmap.CompressFormat.JPEG, 40, bytearroutstream);

		// The file at this path is deleted, recreated and overwritten with the smaller JPEG bytes;
		// a failure is only printed.
		File file = new File(img);
		try {
			if (file.exists())
				file.delete();
			file.createNewFile();
			FileOutputStream fileoutputstream = new FileOutputStream(file);

			fileoutputstream.write(bytearroutstream.toByteArray());
			fileoutputstream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
