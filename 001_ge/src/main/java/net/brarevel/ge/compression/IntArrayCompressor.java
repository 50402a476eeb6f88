package net.brarevel.ge.compression;

import java.util.ArrayList;

/**
 * Run-length encoding of int arrays: each run of equal values becomes the pair {count, value}.
 * Compressed arrays can be joined one after another, and decompress then gives the originals
 * joined in the same order.
 *
 */
public class IntArrayCompressor {

    /**
     * For example, {7, 7, 7, 0, 5, 5} gives {3, 7, 1, 0, 2, 5}.
     */
    public static int[] compress(int[] arr) {
        ArrayList<Integer> pairs = new ArrayList<Integer>();
        int i = 0;
        while (i < arr.length) {
            int count = 1;
            while (i + count < arr.length && arr[i + count] == arr[i]) {
                count++;
            }
            pairs.add(count);
            pairs.add(arr[i]);
            i += count;
        }
        int[] out = new int[pairs.size()];
        for (int j = 0; j < out.length; j++) {
            out[j] = pairs.get(j);
        }
        return out;
    }

    /**
     * For example, {3, 7, 1, 0, 2, 5} gives {7, 7, 7, 0, 5, 5}.
     */
    public static int[] decompress(int[] arr) {
        int length = 0;
        for (int i = 0; i < arr.length; i += 2) {
            length += arr[i];
        }
        int[] out = new int[length];
        int index = 0;
        for (int i = 0; i < arr.length; i += 2) {
            for (int c = 0; c < arr[i]; c++) {
                out[index++] = arr[i + 1];
            }
        }
        return out;
    }
}
