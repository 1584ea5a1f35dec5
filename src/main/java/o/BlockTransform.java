package o;

public final class BlockTransform {
   
   /**
    * Decrypting reverses roundKeys in place and restores it afterward, so the array must not be
    * shared across threads during a call. T needs four tables of 256 entries.
    */
   public static void transformBlock(final int x, final int y, final boolean encrypt, final int rounds, final int[] roundKeys, final int[][] T, final int[] result){
      
      int input1 = x;
      int input2 = y;
      int middle1;
      
       // reverse key order if decrypting
      if (!encrypt) {
         reverseKey(roundKeys);
      }
      
       //perform rounds
      for (int round = 0; round < rounds; round++) {
         middle1 = input1 ^ roundKeys[round];
         // Addition binds tighter than XOR, giving input2 ^ (((T0 + T1) ^ T2) + T3).
         input1 = input2 ^ ((T[0][middle1 >>> 24] + T[1][middle1 >>> 16 & 0xff]) ^ T[2][middle1 >>> 8 & 0xff]) 
                     + T[3][middle1 & 0xff];
         input2 = middle1;
      }
      middle1 = input1 ^ roundKeys[roundKeys.length - 2]; // XOR with the last two subkeys
      input2 = input2 ^ roundKeys[roundKeys.length - 1];
      
       // restore key order if previously reversed
      if (!encrypt) {
         reverseKey(roundKeys);
      }
      
       //store result
      result[0] = input2;
      result[1] = middle1;
   }
    
    /* Reverses order of elements in given array*/
    private static void reverseKey(final int[] xs) {
      for (int i = 0; i < xs.length / 2; i++) {
         final int tempKey = xs[i];
         xs[i] = xs[xs.length - i - 1];
         xs[xs.length - i - 1] = tempKey;
      }
   }
}
