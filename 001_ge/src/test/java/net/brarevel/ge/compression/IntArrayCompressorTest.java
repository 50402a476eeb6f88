package net.brarevel.ge.compression;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class IntArrayCompressorTest {

    @Test
    void rowsCompressedOneByOneComeBackWholeAsOneLine() {
        int[][] rows = { { 0, 0, 0, 9, 9 }, { 9, 9, 9, 9, 9 }, { 1, 2, 2, 3, 31 }, { 0, 0, 0, 0, 0 } };

        // As Save writes a layer: each row compressed on its own, the pieces one after another.
        int[] line = Arrays.stream(rows).flatMapToInt(row -> IntStream.of(IntArrayCompressor.compress(row))).toArray();

        int[] whole = Arrays.stream(rows).flatMapToInt(IntStream::of).toArray();
        assertArrayEquals(whole, IntArrayCompressor.decompress(line));
    }
}
