package br.com.brarara.fisherman.util;

import com.badlogic.gdx.utils.Logger;

import java.util.Random;

public class RandomUtil {
    private static Logger logger = new Logger(RandomUtil.class.getSimpleName(), Logger.DEBUG);
    private static final Random random = new Random();

    /**
     * Sizes of zero or less throw. Size 1 always gives index 0.
     */
    public static int getIndex(int arraySize) {
        if (arraySize <= 0) {
            throw new IllegalArgumentException("Array is empty: not index. Size = " + arraySize);
        }

        int chosenIndex = 0;

        if (arraySize == 1) {
            chosenIndex = arraySize - 1;
        } else {
            chosenIndex = random.nextInt(arraySize);
        }

        return chosenIndex;
    }

    /*
      returns a value in range [0, parameter);
      a size of 1 returns 1 and a size of 0 or less returns 0
     */
    public static int randIntExclude(int size) {
        if (size <= 0) {
           return 0;
        }

        int rand = 0;
        if (size == 1) {
            rand = size;
        } else {
            rand = random.nextInt(size);
        }

        return rand;
    }

    /**
     * Zero or less returns 0 and 1 always returns 1; any other max gives a value in [0, max].
     */
    public static int randIntInclude(int max) {
        if (max <= 0) {
            return 0;
        }

        int rand = 0;
        if (max == 1) {
            rand = max;
        } else {
            rand = random.nextInt(max+1);
        }

        return rand;
    }

    /*
        that function return a number in the interval assigned [min,max] passed;
        max is included.
        example: min: 0; max : 2;
        possible numbers: 0, 1 and 2;
     */
    public static int rangeIntInclusiveMax(int min, int max) {
        // min must be strictly below max. min 2 and max 5 gives nextInt(4) + 2, which is 2 to 5.
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        return random.nextInt((max+1) - min) + min;
    }

    /*
        that function return a number in the interval assigned [min,max) passed;
        max NOT is included.
        example: min: 0; max : 2;
        possible numbers: 0, 1;
     */
    public static int rangeIntExclusiveMax(int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("max must be greater than min. Passed: min "+min+ " e max "+max);
        }

        // min 3 and max 7 gives nextInt(4) + 3, which is 3 to 6.
        return random.nextInt(max - min) + min;
    }

    public static boolean nextBoolean() {
        return random.nextBoolean();
    }

    /**
     * A fraction in [0, 1) plus the result of randIntExclude. For max 3 the sum is in [0, 3). For
     * max 1 it is in [1, 2).
     */
    public static float randFloatInclude(int max) {
        float randFloat = random.nextFloat();
        int randInt = randIntExclude(max);
        return randFloat + randInt;
    }
}
