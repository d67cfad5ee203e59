/*
 * Drives the game screen through Robolectric. lanzar and abrir open a puzzle by number the way the
 * main screen does. tablero takes the board from the container. tocar presses the centre of a
 * cell, and resolver rigs a board one move from solved and makes that last move. The tests check
 * the layout, what a touch moves, the saved progress and the finished dialog's buttons, including
 * the case of the last puzzle. Shared preferences written by one screen in a test are read by the
 * screens opened later in the same test.
 */
package com.talrevel.ncispuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game screen, its board, the finished dialog and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PantallaJuegoTest {

    /** Opens puzzle n the way the main screen does. */
    private ActivityController<PantallaJuego> lanzar(int n) {
        Intent intent = new Intent().putExtra(PantallaPrincipal.EXTRA_PUZZLE, n);
        // setup runs create, start, resume and visible, so the board has been laid out and dealt
        // before the test reads it.
        return Robolectric.buildActivity(PantallaJuego.class, intent).setup();
    }

    private PantallaJuego abrir(int n) {
        return lanzar(n).get();
    }

    private VistaPuzzle tablero(PantallaJuego pantalla) {
        // The board is expected to be the container's only child; the first test checks that
        // count.
        return (VistaPuzzle) pantalla.contenedor.getChildAt(0);
    }

    /** Touches the middle of board cell x,y. */
    private void tocar(VistaPuzzle vista, int x, int y) {
        // With a 100-pixel piece, cell 1,0 is pressed at coordenadaPieza(1) + 50,
        // coordenadaPieza(0) + 50, well inside the half-open piece rectangle.
        int mitad = vista.puzzle.tamanoTrozo / 2;
        MotionEvent toque = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                vista.puzzle.coordenadaPieza(x) + mitad, vista.puzzle.coordenadaPieza(y) + mitad, 0);
        vista.dispatchTouchEvent(toque);
        // Running the queued main-looper tasks lets the screen handle message 0 from the board, so
        // the finished dialog exists before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int[][] copia(int[][] mapa) {
        int[][] c = new int[mapa.length][];
        for (int i = 0; i < mapa.length; i++)
            c[i] = mapa[i].clone();
        return c;
    }

    /** Solves the open puzzle: one move short of solved, then the last touch. */
    private Dialog resolver(PantallaJuego pantalla) {
        VistaPuzzle vista = tablero(pantalla);
        Puzzle puzzle = vista.puzzle;
        // piece 1 is left out; piece 2 stands on its cell and the gap on piece 2's cell
        puzzle.mapaCurrent = new int[][] {{2, 4, 7}, {0, 5, 8}, {3, 6, 9}};
        // The gap cell is set to match the new map, and the piece list is rebuilt after the map is
        // replaced.
        puzzle.fijarHueco(new int[] {1, 0});
        puzzle.piezas = puzzle.piezas();
        assertFalse(puzzle.terminado());

        // Touching 0,0 slides piece 2 right into the gap, which leaves {{0,4,7},{2,5,8},{3,6,9}}:
        // every piece is home and the gap lies on piece 1's cell.
        tocar(vista, 0, 0);
        assertTrue(puzzle.terminado());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void muestraElPuzzleBarajadoEnUnTableroCuadrado() {
        ActivityController<PantallaJuego> controlador = lanzar(4);
        PantallaJuego pantalla = controlador.get();

        TextView titulo = pantalla.findViewById(R.id.titulo_texto);
        // The title ends with the puzzle number, uses a font loaded by file name, and the
        // reference image matches the puzzle number.
        assertTrue(titulo.getText().toString().endsWith("4"));
        assertEquals("Gaspar_Regular.otf", shadowOf(titulo.getTypeface()).getFontDescription().getFamilyName());
        ImageView referencia = pantalla.findViewById(R.id.imagen_referencia);
        assertEquals(R.drawable.puzzle4, shadowOf(referencia.getDrawable()).getCreatedFromResId());

        LinearLayout contenedor = pantalla.findViewById(R.id.contenedorvistapuzzle);
        assertTrue(contenedor.getWidth() > 0);
        // The container is expected to be square and non-empty once laid out, and to hold a 3 by 3
        // board of nine pieces.
        assertEquals(contenedor.getWidth(), contenedor.getHeight());
        assertEquals(1, contenedor.getChildCount());
        assertEquals(9, tablero(pantalla).puzzle.piezas.size());

        // back from the background the game in progress stays, alone
        Puzzle puzzle = tablero(pantalla).puzzle;
        controlador.pause().stop().restart().start().resume();
        // Forcing a new layout after the round trip checks that laying out again neither adds a
        // second board nor deals a new Puzzle.
        contenedor.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, contenedor.getChildCount());
        assertSame(puzzle, tablero(pantalla).puzzle);
    }

    @Test
    public void unToqueMueveSoloLaPiezaJuntoAlHueco() {
        VistaPuzzle vista = tablero(abrir(1));
        Puzzle puzzle = vista.puzzle;
        int hx = puzzle.trozohueco[0], hy = puzzle.trozohueco[1];
        // Each coordinate steps one cell away from the gap, backwards, or forwards when the gap is
        // at 0. A gap at 0,2 gives 1,1, a diagonal cell.
        int lejosX = hx == 0 ? 1 : hx - 1, lejosY = hy == 0 ? 1 : hy - 1;

        // the gap and a diagonal piece stay put
        int[][] antes = copia(puzzle.mapaCurrent);
        tocar(vista, hx, hy);
        tocar(vista, lejosX, lejosY);
        assertArrayEquals(antes, puzzle.mapaCurrent);

        // the piece beside the gap slides into it
        int id = puzzle.mapaCurrent[lejosX][hy];
        // The flag is cleared first, so wasInvalidated proves that this move, and not an earlier
        // draw, asked for a redraw.
        shadowOf(vista).clearWasInvalidated();
        tocar(vista, lejosX, hy);
        assertEquals(id, puzzle.mapaCurrent[hx][hy]);
        assertEquals(0, puzzle.mapaCurrent[lejosX][hy]);
        assertTrue(shadowOf(vista).wasInvalidated());
    }

    @Test
    public void resolverGuardaElProgresoYMuestraElDialogo() {
        PantallaJuego pantalla = abrir(3);

        Dialog dialogo = resolver(pantalla);

        assertTrue(dialogo.isShowing());
        // Solving puzzle 3 stores 4 as the puzzle to open next.
        assertEquals(4, pantalla.getSharedPreferences(PantallaPrincipal.preferencias, Context.MODE_PRIVATE)
                .getInt(pantalla.getString(R.string.prefpuzzle), 0));

        // the last one saves no puzzle past it, even if its dialog is dismissed and the game left
        pantalla = abrir(PantallaPrincipal.numeroPuzzles);
        resolver(pantalla).cancel();
        pantalla.findViewById(R.id.boton_abandonar).performClick();
        // The 4 stored above is found replaced by 1 after the last puzzle is solved, its dialog
        // cancelled and the game left.
        assertEquals(1, pantalla.getSharedPreferences(PantallaPrincipal.preferencias, Context.MODE_PRIVATE)
                .getInt(pantalla.getString(R.string.prefpuzzle), 0));
    }

    @Test
    public void siguienteAbreElPuzzleSiguienteYTrasElUltimoElFin() {
        PantallaJuego pantalla = abrir(3);
        resolver(pantalla).findViewById(R.id.boton_siguiente).performClick();
        Intent siguiente = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(PantallaJuego.class.getName(), siguiente.getComponent().getClassName());
        // The next puzzle number travels as EXTRA_PUZZLE; after the last puzzle, the end screen
        // receives that puzzle's number as EXTRA_PUZZLE_FIN instead.
        assertEquals(4, siguiente.getIntExtra(PantallaPrincipal.EXTRA_PUZZLE, 0));

        pantalla = abrir(PantallaPrincipal.numeroPuzzles);
        resolver(pantalla).findViewById(R.id.boton_siguiente).performClick();
        Intent fin = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(PantallaFin.class.getName(), fin.getComponent().getClassName());
        assertEquals(PantallaPrincipal.numeroPuzzles, fin.getIntExtra(PantallaPrincipal.EXTRA_PUZZLE_FIN, 0));
    }

    @Test
    public void mezclarAbreElMismoPuzzleDeNuevo() {
        PantallaJuego pantalla = abrir(5);

        pantalla.findViewById(R.id.boton_mezclar).performClick();

        Intent nuevo = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(PantallaJuego.class.getName(), nuevo.getComponent().getClassName());
        // Shuffling starts a fresh game screen for the same number and finishes this one, so a new
        // deal is made.
        assertEquals(5, nuevo.getIntExtra(PantallaPrincipal.EXTRA_PUZZLE, 0));
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void abandonarVuelveALaPantallaPrincipal() {
        PantallaJuego pantalla = abrir(2);

        pantalla.findViewById(R.id.boton_abandonar).performClick();

        assertEquals(PantallaPrincipal.class.getName(),
                shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pantalla.isFinishing());
    }
}
