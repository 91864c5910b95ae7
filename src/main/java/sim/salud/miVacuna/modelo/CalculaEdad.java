/*
 * Splits the time between a birth date and a current date into years, months and days. It reads
 * day, month and year from each date as text through `SimpleDateFormat`. When the birth month or
 * day is later in the year, it borrows a year or a month. Borrowed days are counted from the
 * length of the month before the current one.
 */
package sim.salud.miVacuna.modelo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalculaEdad {

    /**
     * Joins the three numbers with the caller's unit words, e.g. "2 years 3 months 13 days" when
     * the labels are "years", "months" and "days".
     */
    public static String getEdad(Date fechaNacimiento, Date fechaActual,String textAnios,String textMeses,String textDias) {
        String[] cadEdad = CalculaEdad.calculaEdad(fechaNacimiento, fechaActual);
        return (cadEdad[0] + " "+textAnios+" "+ cadEdad[1] + " "+textMeses+" "+ cadEdad[2]+" "+textDias);
    }

    public static String[] calculaEdad(Date fechaNacimiento, Date fechaActual) {
        String[] resultado = new String[3];

        int diaN = Integer.parseInt(new SimpleDateFormat("dd").format(fechaNacimiento));
        int mesN = Integer.parseInt(new SimpleDateFormat("MM").format(fechaNacimiento));
        int anioN = Integer.parseInt(new SimpleDateFormat("yyyy").format(fechaNacimiento));

        int diaA = Integer.parseInt(new SimpleDateFormat("dd").format(fechaActual));
        int mesA = Integer.parseInt(new SimpleDateFormat("MM").format(fechaActual));
        int anioA = Integer.parseInt(new SimpleDateFormat("yyyy").format(fechaActual));

        // stays the current day when the birth day exceeds the length of the previous month
        int dias = diaA;

        int meses = 0;
        int anios = 0;

        int masAnio = 0;
        int masMes = 0;

        // Example: born 20 Nov 2020, current 5 Mar 2023 gives meses = 12 - 8 = 4. Since 20 > 5,
        // Feb 2023 has 28 days, so dias = 28 - 20 + 5 = 13 and masMes = 1. The result is 2 years,
        // 3 months, 13 days.
        if (mesN > mesA) {
            meses = 12 - (mesN - mesA);
            masAnio = 1;

            if (diaN > diaA) {
                // The previous month of January is December, so the month index wraps to 12.
                if (diaN <= totalDiasMes((mesA == 1) ? 12 : (mesA - 1), anioA)) {
                    if (diaN == totalDiasMes((mesA == 1) ? 12 : (mesA - 1), anioA)) {
                        dias = diaA;
                    } else {
                        dias = Math.abs((totalDiasMes((mesA == 1) ? 12 : (mesA - 1), anioA) - diaN) + diaA);
                    }
                }
                masMes = 1;
            } else {
                dias = diaA - diaN;
            }
        } else if (mesN == mesA && diaN > diaA) {
            meses = 11;
            masAnio = 1;
            dias = Math.max(totalDiasMes((mesA == 1) ? 12 : (mesA - 1), anioA) - diaN, 0) + diaA;
        } else {
            meses = mesA - mesN;
            if (diaN > diaA) {
                if (diaN <= totalDiasMes((mesA == 1) ? 12 : (mesA - 1), anioA)) {
                    if (diaN == totalDiasMes((mesA == 1) ? 12 : (mesA - 1), anioA)) {
                        dias = diaA;
                    } else {
                        dias = Math.abs((totalDiasMes((mesA == 1) ? 12 : (mesA - 1), anioA) - diaN) + diaA);
                    }
                }
                masMes = 1;
            } else {
                dias = diaA - diaN;
            }
        }

        // The month borrow is applied once after the branches; the year borrow only changes the
        // year count.
        meses = meses - masMes;
        anios = ((anioA - anioN) - masAnio);

        resultado[0] = anios + "";
        resultado[1] = meses + "";
        resultado[2] = dias + "";

        return resultado;
    }

    /**
     * Returns 0 for a month outside 1 to 12; February uses the Gregorian leap-year rule for the
     * given year.
     */
    private static int totalDiasMes(int mesA, int anioA) {
        int dias = 0;
        switch (mesA) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dias = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dias = 30;
                break;
            case 2:
                GregorianCalendar c = new GregorianCalendar();
                if (c.isLeapYear(anioA)) {
                    dias = 29;
                } else {
                    dias = 28;
                }
                break;
        }
        return dias;
    }
}
