/*
 * Reads a packed resource made of an int count, that many int sizes, then the entries back to
 * back, with each byte XORed with a key. open loads the size table, and readNext and seek walk the
 * entries in order through the shared index and input; close releases them. readEntryAt opens the
 * resource afresh and returns a single entry by its position.
 */
package unnamed;

import java.io.DataInputStream;

public final class ResourceReader
{
   public byte key = 0;

   public DataInputStream input;
   public int[] sizes;
   public int index;

   public final void open(String res, byte k, Class obj)
   {
	   key = k; index = 0;

	   try {
		   input = new DataInputStream(obj.getResourceAsStream(res));

		   sizes = new int[input.readInt()];
		   for(int i = 0; i < sizes.length; i++){
			   sizes[i] = input.readInt();
		   }

	   } catch(Exception e) { System.out.println("" + res + ":" + e); }
   }

   public final void close()
   {
	   sizes = null;

	   try {
		   input.close();
	   } catch(Exception e) { System.out.println("" + e); }

	   input = null;
   }

   public final byte[] readNext()
   {
       // Entries must be read in table order; the size at sizes[index] is the length of the next
       // entry in the stream.
       byte[] data = new byte[sizes[index]];
       try {
    	   for(int i = 0; i < data.length; i++){
    		   data[i] = (byte)(input.readByte() ^ key);
           }
       } catch(Exception e) { System.out.println("" + e); }
       index++;
       return data;
   }

   /**
    * Skips the bytes of entries index through i-1, so moving from 0 to 2 skips sizes[0]+sizes[1].
    */
   public final void seek(int i)
   {
	   try {
		   for(int n = index; n < i; n++){
		      input.skipBytes(sizes[n]);
		   }
		   index = i;
	   } catch(Exception e) { System.out.println("" + e); }
   }
   
   
   /**
    * Sums the sizes of entries before at while reading the rest of the table, then skips that sum.
    * If the table cannot be read, null is returned.
    */
   public final byte[] readEntryAt(int at, String res, byte k, Class obj){
	   byte[] data;
	   int size = 0, skip = 0;
	   key = k;
	   
	   data = null;
	   
	   try {
		   input = new DataInputStream(obj.getResourceAsStream(res));
		   int n = input.readInt();
		   int i = 0;
		   
		   while(i < n){
			   if(i < at){
				   skip += input.readInt();
			   } else if(i == at){
				   size = input.readInt();
			   } else {
				   input.readInt();
			   }
			   i++;   
		   }
		   
		   input.skipBytes(skip);
		   data = new byte[size];
		   for(i = 0; i < data.length; i++){
			   data[i] = (byte)(input.readByte() ^ key);   
		   }
		   input.close();   
		   input = null;
		   
	   } catch(Exception e){}
       
       return data;
   }
}
