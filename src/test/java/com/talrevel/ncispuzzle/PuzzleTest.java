/*
 * Tests the Puzzle model on its own, with a 300 by 300 bitmap cut 3 by 3. It checks that a deal
 * has one gap, no repeated piece, a single left-out piece and pixel positions that follow the map.
 * It also checks that every deal can be solved, that only pieces beside the gap move, what a move
 * changes, and when the board counts as solved. One Puzzle is shared by the methods of a test, and
 * JUnit makes a new one for each test.
 */
package com.talrevel.ncispuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the model: the dealt map, which pieces may move, what a move changes, when it is solved.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    /**
     * 300 pixels over 3 pieces a side gives the 100-pixel piece width asserted below.
     */
    private final Puzzle puzzle = new Puzzle(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 3, 304);

    @Test
    public void elMapaTieneUnHuecoYCadaOtraPiezaUnaVez() {
        // Counts how often each id 0 to 9 appears on the map, with 0 the gap and 1 to 9 the
        // pieces.
        int[] vistas = new int[10];
        for (int x = 0; x < 3; x++)
            for (int y = 0; y < 3; y++)
                vistas[puzzle.mapaCurrent[x][y]]++;
        assertEquals(1, vistas[0]);
        assertEquals(0, puzzle.mapaCurrent[puzzle.trozohueco[0]][puzzle.trozohueco[1]]);

        // the id dealt on the gap is the one piece left out, at 0,0; every other piece stands on its cell
        for (Pieza p : puzzle.piezas) {
            int[] casilla = puzzle.posicionPiezaMapa(p.id);
            // The gap piece is exactly the piece whose id is missing from the map, and
            // posicionPiezaMapa returns null for it.
            assertEquals(vistas[p.id] == 0, puzzle.esPiezaHueco(p));
            if (casilla == null)
                continue;
            assertEquals(1, vistas[p.id]);
            assertEquals(puzzle.coordenadaPieza(casilla[0]), p.x);
            assertEquals(puzzle.coordenadaPieza(casilla[1]), p.y);
            assertEquals(100, p.imagen.getWidth());
        }
    }

    @Test
    public void cadaTableroRepartidoTieneSolucion() {
        // on a 3x3 board no move changes the parity of the inversions among the pieces, read row by
        // row, and the solved board has none
        for (int n = 0; n < 20; n++) {
            // Twenty fresh deals make a shuffle that happens to break the parity unlikely to slip
            // through.
            int[][] mapa = new Puzzle(puzzle.imagen, 3, 304).mapaCurrent;
            int inversiones = 0;
            for (int i = 0; i < 9; i++)
                for (int j = i + 1; j < 9; j++)
                    if (mapa[j % 3][j / 3] != 0 && mapa[i % 3][i / 3] > mapa[j % 3][j / 3])
                        inversiones++;
            assertEquals(0, inversiones % 2);
        }
    }

    @Test
    public void soloSeMuevenLasPiezasJuntoAlHueco() {
        for (Pieza p : puzzle.piezas) {
            int[] casilla = puzzle.posicionPiezaMapa(p.id);
            if (casilla == null)
                continue;
            // Distance counts steps along x plus y. With the gap at 1,1, only 0,1, 2,1, 1,0 and
            // 1,2 are at distance 1, and the corners are not.
            int distancia = Math.abs(casilla[0] - puzzle.trozohueco[0]) + Math.abs(casilla[1] - puzzle.trozohueco[1]);
            assertEquals("pieza " + p.id, distancia == 1, puzzle.puedeMoverse(p));
        }
    }

    @Test
    public void moverLlevaLaPiezaAlHuecoYDejaElHuecoDondeEstaba() {
        int hx = puzzle.trozohueco[0], hy = puzzle.trozohueco[1];
        int x = hx == 0 ? 1 : hx - 1;
        // The piece list is indexed by id minus one, so its order follows the ids.
        Pieza diagonal = puzzle.piezas.get(puzzle.mapaCurrent[x][hy == 0 ? 1 : hy - 1] - 1);
        Pieza vecina = puzzle.piezas.get(puzzle.mapaCurrent[x][hy] - 1);

        int[][] antes = {puzzle.mapaCurrent[0].clone(), puzzle.mapaCurrent[1].clone(), puzzle.mapaCurrent[2].clone()};
        assertFalse(puzzle.mover(diagonal));
        // A refused move returns false and leaves the map unchanged.
        assertArrayEquals(antes, puzzle.mapaCurrent);

        assertTrue(puzzle.mover(vecina));
        assertEquals(vecina.id, puzzle.mapaCurrent[hx][hy]);
        assertEquals(puzzle.coordenadaPieza(hx), vecina.x);
        assertEquals(puzzle.coordenadaPieza(hy), vecina.y);
        assertEquals(0, puzzle.mapaCurrent[x][hy]);
        // A move updates the map, the piece's pixel position and the gap cell together, and the
        // gap lands where the piece stood.
        assertArrayEquals(new int[] {x, hy}, puzzle.trozohueco);
    }

    @Test
    public void terminadoCuandoCadaPiezaEstaEnSuCasilla() {
        // piece 5 is left out: the gap in its cell, every other piece home
        puzzle.mapaCurrent = new int[][] {{1, 4, 7}, {2, 0, 8}, {3, 6, 9}};
        assertTrue(puzzle.terminado());

        // Piece 2 has slid into the centre and the gap sits on piece 2's cell, so the board no
        // longer counts as solved.
        puzzle.mapaCurrent = new int[][] {{1, 4, 7}, {0, 2, 8}, {3, 6, 9}};
        assertFalse(puzzle.terminado());
    }
}
