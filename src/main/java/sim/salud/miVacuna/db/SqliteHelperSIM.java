package sim.salud.miVacuna.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a prebuilt database shipped as the asset DB_NAME and copies it into DB_PATH on first run.
 * The version is fixed at 1 and onCreate and onUpgrade do nothing, so the schema comes only from
 * the asset.
 */
public class SqliteHelperSIM extends SQLiteOpenHelper
{

        /**
         * The path fields stay null until setVariablesEntorno runs, so it must be called before
         * this class is constructed.
         */
        public static String DB_NAME = "vacuna.db";
    	public static String DB_PATH;
    	public static String RAIZ_PATH;
    	public static String IMG_PATH;
    	public static String RUTA_COMPLETA_BD;
        public SQLiteDatabase myDataBase; 

        private final Context mycontext;

        /**
         * Constructor
         * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
         * @param context
         * @throws IOException 
         */
        public SqliteHelperSIM(Context context) throws IOException {

                super(context, DB_NAME, null, 1);
                this.mycontext = context;
              
				
                
                // Only the file's presence is checked. The asset is copied once and later runs
                // reuse that copy.
                boolean dbexist = checkdatabase();
                if (dbexist) {
                        System.out.println("Database exists");
                        opendatabase();
                } else {
                        System.out.println("Database doesn't exist");
                        createdatabase();
                        opendatabase();		
                }
        }

        /**
         * Creates a empty database on the system and rewrites it with your own database.
         * */
        public void createdatabase() throws IOException {
        
                boolean dbexist = checkdatabase();
                if (dbexist) {
                        System.out.println(" Database exists.");
                } else {
                        this.getReadableDatabase();
                        try {
                                copydatabase();
                        } catch (IOException e) {
                                // A failed copy becomes an Error, which the IOException catch in
                                // Conexion does not catch.
                                throw new Error("Error copying database");
                        }
                }

        }

        /**
         * Check if the database already exist to avoid re-copying the file each time you open the application.
         * @return true if it exists, false if it doesn't
         */
        private boolean checkdatabase() {

                boolean checkdb = false;
                try {
                        String myPath = DB_PATH + "/" + DB_NAME;
                        File dbfile = new File(myPath);
                        checkdb = dbfile.exists();
                } catch (SQLiteException e) {
                        System.out.println("Database doesn't exist");
                }
                return checkdb;
        }

        /**
         * Copies your database from your local assets-folder to the just created empty database in the
         * system folder, from where it can be accessed and handled.
         * This is done by transfering bytestream.
         * */
        private void copydatabase() throws IOException {
        	
	        	// The image folder is created only together with the first copy of the database.
	        	File imgDir = new File(IMG_PATH);
	        	if(!imgDir.exists())
	        	{
	        		imgDir.mkdirs();
	        	}
	            String outFileName = DB_PATH + "/" + DB_NAME;
			
	            File dirf = new File(DB_PATH);
	            if(!dirf.exists())
	            {
	                    dirf.mkdirs();	
	            }
	            //Open your local db asset as inputstream
	            InputStream myInput = mycontext.getAssets().open(DB_NAME);
	            // Open the empty db as output stream
	            OutputStream myOutput = new FileOutputStream(outFileName);
	            // transfer bytes from the inputfile to the outputfile
	            byte[] buffer = new byte[1024];
	            int length;
	            // read returns -1 at the end of the asset. A 2500-byte file is written as 1024,
	            // 1024 and 452 bytes.
	            while ((length = myInput.read(buffer))>0){
	                    myOutput.write(buffer, 0, length);
	            }

	            // Close the streams
	            myOutput.flush();
	            myOutput.close();
	            myInput.close();

        }

        public void opendatabase() throws SQLException {
                //Open the database
                String myPath = DB_PATH + "/" + DB_NAME;
                // The handle is kept in myDataBase, which Conexion reads directly.
                myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);	

        }

        @Override
        public synchronized void close() {
                // Closes the copied database as well as anything the superclass opened.
                if (myDataBase != null)
                        myDataBase.close();
                super.close();
        }

        public static String getBaseDatosURL()
        {
        	  return DB_PATH + "/" + DB_NAME;
        }
		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
		public static void setVariablesEntorno(Context con)
		{
			// Runs only once per process. Later calls with another context keep the first paths.
			if(RAIZ_PATH!=null) return;
	    	ContextWrapper cw = new ContextWrapper(con);
			
	    	RAIZ_PATH = cw.getFilesDir().getAbsolutePath();
			// With a files directory F, DB_PATH is F/databases and RUTA_COMPLETA_BD is
			// F/databases/vacuna.db.
			DB_PATH = cw.getFilesDir().getAbsolutePath() + "/databases";
			IMG_PATH =RAIZ_PATH +"/imagenes";
			RUTA_COMPLETA_BD=DB_PATH + "/" +  DB_NAME;
		}
}
