-- Esquema de vacuna.db, el archivo que SqliteHelperSIM copia de los assets en el primer uso.
-- Va en el esquema anterior a ActualizaSistema (20211212): esa actualización agrega
-- sim_neonato_vacuna.comprobante y sim_vacuna.sim_neonato_id al iniciar la aplicación.

CREATE TABLE sim_neonato (
    sim_neonato_id INTEGER PRIMARY KEY AUTOINCREMENT,
    nombre TEXT,
    fecha_nac TEXT,
    sexo INTEGER,
    altura REAL,
    peso REAL,
    sim_tipo_sangre_id INTEGER,
    activo INTEGER DEFAULT 1,
    nombre_imagen TEXT,
    alergia TEXT
);

-- sim_vacuna_id <= 0: esquema oficial; > 0: vacuna agregada para un bebé.
CREATE TABLE sim_vacuna (
    sim_vacuna_id INTEGER PRIMARY KEY AUTOINCREMENT,
    vacuna TEXT,
    enfermedad_previene TEXT,
    color TEXT,
    activo INTEGER DEFAULT 1
);

-- Dosis de las vacunas agregadas (por edad o por fecha yyyyMMdd).
CREATE TABLE sim_mivacuna_frecuencia (
    sim_mivacuna_frecuencia_id INTEGER PRIMARY KEY AUTOINCREMENT,
    sim_vacuna_id INTEGER,
    dosis_id INTEGER,
    tipo_aplicacion_id INTEGER,
    tipo_edad_medida_id INTEGER,
    edad_medida INTEGER,
    fecha INTEGER,
    comprobante TEXT,
    activo INTEGER DEFAULT 1
);

-- Aplicación y alarma de cada dosis; sim_vacuna_frecuencia_id apunta a sim_vacuna_frecuencia
-- (esquema oficial) o a sim_mivacuna_frecuencia (vacunas agregadas).
CREATE TABLE sim_neonato_vacuna (
    sim_neonato_vacuna_id INTEGER PRIMARY KEY AUTOINCREMENT,
    sim_vacuna_id INTEGER,
    sim_neonato_id INTEGER,
    sim_vacuna_frecuencia_id INTEGER,
    fecha_alarma TEXT,
    fecha_aplicacion TEXT,
    alarma INTEGER DEFAULT 0,
    activo INTEGER DEFAULT 1
);

CREATE TABLE sim_edad_frecuencia (
    sim_edad_frecuencia_id INTEGER PRIMARY KEY AUTOINCREMENT,
    edad_frecuencia TEXT,
    edad_meses INTEGER
);

CREATE TABLE sim_vacuna_frecuencia (
    sim_vacuna_frecuencia_id INTEGER PRIMARY KEY AUTOINCREMENT,
    sim_vacuna_id INTEGER,
    sim_edad_frecuencia_id INTEGER
);

CREATE VIEW sim_vacuna_v AS
SELECT v.sim_vacuna_id, v.vacuna, v.enfermedad_previene, v.color,
       vf.sim_vacuna_frecuencia_id, ef.edad_frecuencia, ef.edad_meses
  FROM sim_vacuna v
  JOIN sim_vacuna_frecuencia vf ON vf.sim_vacuna_id = v.sim_vacuna_id
  JOIN sim_edad_frecuencia ef ON ef.sim_edad_frecuencia_id = vf.sim_edad_frecuencia_id
 WHERE v.sim_vacuna_id <= 0 AND v.activo = 1;

CREATE TABLE sim_receta (
    sim_receta_id INTEGER PRIMARY KEY AUTOINCREMENT,
    sim_neonato_id INTEGER,
    fecha_prescripcion INTEGER,
    observaciones TEXT,
    receta_imagen TEXT,
    activo INTEGER DEFAULT 1
);

CREATE TABLE sim_somatometria (
    sim_somatometria_id INTEGER PRIMARY KEY AUTOINCREMENT,
    sim_neonato_id INTEGER,
    fecha_captura INTEGER,
    peso REAL,
    cintura INTEGER,
    activo INTEGER DEFAULT 1
);

CREATE TABLE sim_recordatorio (
    sim_recordatorio_id INTEGER PRIMARY KEY AUTOINCREMENT,
    sim_neonato_id INTEGER,
    tipo_recordatorio INTEGER,
    fecha_captura TEXT,
    fecha_inicio TEXT,
    nombre_recordatorio TEXT,
    periodo INTEGER,
    frecuencia INTEGER,
    cantidad INTEGER,
    activo INTEGER DEFAULT 1
);

-- estatus: 1 aplicado, 2 retrasado, 3 cancelado, 4 a tiempo; fechas yyyyMMddHHmm.
CREATE TABLE sim_recordatorio_alarma (
    sim_recordatorio_alarma_id INTEGER PRIMARY KEY AUTOINCREMENT,
    sim_recordatorio_id INTEGER,
    fecha_recordatorio TEXT,
    fecha_aplicado TEXT,
    estatus INTEGER,
    cantidad INTEGER,
    activo INTEGER DEFAULT 1,
    tipo_recordatorio INTEGER
);

CREATE TABLE sim_actualiza_sistema (
    sim_actualiza_sistema_id INTEGER PRIMARY KEY AUTOINCREMENT,
    fecha_actualiza INTEGER,
    activo INTEGER DEFAULT 1
);

-- Cartilla Nacional de Salud (niñas y niños de 0 a 9 años); ids = -SimEditText.vacunaId*.
INSERT INTO sim_vacuna (sim_vacuna_id, vacuna, enfermedad_previene, color) VALUES
    (-1, 'BCG', 'Tuberculosis', '#FFCDD2'),
    (-2, 'Hepatitis B', 'Hepatitis B', '#F8BBD0'),
    (-3, 'Pentavalente acelular', 'Difteria, tos ferina, tétanos, poliomielitis e infecciones por Haemophilus influenzae tipo b', '#E1BEE7'),
    (-4, 'DPT', 'Difteria, tos ferina y tétanos', '#D1C4E9'),
    (-5, 'Rotavirus', 'Diarrea por rotavirus', '#C5CAE9'),
    (-6, 'Neumocócica conjugada', 'Infecciones por neumococo', '#BBDEFB'),
    (-7, 'Influenza', 'Influenza', '#B2EBF2'),
    (-8, 'SRP', 'Sarampión, rubéola y parotiditis', '#C8E6C9'),
    (-9, 'Sabin', 'Poliomielitis', '#FFF9C4'),
    (-10, 'SR', 'Sarampión y rubéola', '#FFE0B2');

INSERT INTO sim_edad_frecuencia (sim_edad_frecuencia_id, edad_frecuencia, edad_meses) VALUES
    (1, 'Al nacer', 0),
    (2, '2 meses', 2),
    (3, '4 meses', 4),
    (4, '6 meses', 6),
    (5, '7 meses', 7),
    (6, '1 año', 12),
    (7, '18 meses', 18),
    (8, '4 años', 48),
    (9, '6 años', 72),
    (10, 'Adicionales', 6),
    (11, 'Adicionales', 12);

INSERT INTO sim_vacuna_frecuencia (sim_vacuna_id, sim_edad_frecuencia_id) VALUES
    (-1, 1),
    (-2, 1), (-2, 2), (-2, 4),
    (-3, 2), (-3, 3), (-3, 4), (-3, 7),
    (-4, 8),
    (-5, 2), (-5, 3), (-5, 4),
    (-6, 2), (-6, 3), (-6, 6),
    (-7, 4), (-7, 5),
    (-8, 6), (-8, 9),
    (-9, 10),
    (-10, 11);
