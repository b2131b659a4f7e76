/*
 * Wraps an output stream and converts data in fixed groups. With option bit 0x1 set, bytes are
 * gathered three at a time and handed to Base64Codec.encodeChunk; otherwise characters are
 * gathered four at a time and handed to Base64Codec.decode. The buffer, its fill count and the
 * line-length counter are shared by write, flushBuffer and close, so a partial group stays pending
 * until flushBuffer or close runs.
 */
package com.brisania.fish.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream
{
  private byte[] buffer;
  private int bufferCount;
  private boolean breakLines;
  private byte[] decodeTable;
  private byte[] encodeBuffer;
  private int flags;
  private int lineLength;
  private boolean noPadding;
  private boolean passThrough;
  private int chunkSize;

  /**
   * Bit 0x8 turns on line breaking and bit 0x1 chooses the three-byte grouping. The decode table
   * is looked up once from the same options.
   */
  public Base64OutputStream(OutputStream outputStream, int options)
  {
    super(outputStream);
    breakLines = (options & 0x8) != 0;
    noPadding = (options & 0x1) != 0;
    chunkSize = noPadding ? 3 : 4;
    buffer = new byte[chunkSize];
    bufferCount = 0;
    lineLength = 0;
    passThrough = false;
    encodeBuffer = new byte[4];
    flags = options;
    decodeTable = Base64Codec.getDecodeTable(options);
  }

  public void close()
    throws IOException
  {
    flushBuffer();
    super.close();
    buffer = null;
    out = null;
  }

  public void flushBuffer()
    throws IOException
  {
    // In the three-byte mode, a leftover group of one or two bytes is encoded with its real count.
    // In the four-character mode, any leftover characters cause an IOException.
    if (bufferCount > 0)
    {
      if (!noPadding)
        throw new IOException("QBase64 input not properly padded.");
      out.write(Base64Codec.encodeChunk(encodeBuffer, buffer, bufferCount, flags));
      bufferCount = 0;
    }
  }

  public void write(int value)
    throws IOException
  {
    // When set, the byte bypasses all grouping and goes straight to the wrapped stream.
    if (passThrough)
    {
      out.write(value);
      return;
    }
    if (noPadding)
    {
      byte[] pending = buffer;
      int k = bufferCount;
      bufferCount = (k + 1);
      pending[k] = ((byte)value);
      if (bufferCount >= chunkSize)
      {
        this.out.write(Base64Codec.encodeChunk(this.encodeBuffer, this.buffer, this.chunkSize, this.flags));
        // Each group yields four output characters, so the 76-character limit is reached after 19
        // groups, or 57 input bytes.
        this.lineLength = (4 + this.lineLength);
        // wrap output lines at 76 characters
        if ((this.breakLines) && (this.lineLength >= 76))
        {
          this.out.write(10);
          this.lineLength = 0;
        }
        this.bufferCount = 0;
      }
      return;
    }
    // Only the low 7 bits index the table, so a negative byte from the array overload still finds
    // an entry. Entries above -5 are kept as data, -5 is skipped, and anything lower is rejected.
    if (this.decodeTable[(0x7F & value)] > -5)
    {
      byte[] pending = this.buffer;
      int j = this.bufferCount;
      this.bufferCount = (j + 1);
      pending[j] = ((byte)value);
      if (this.bufferCount >= this.chunkSize)
      {
        OutputStream outStream = this.out;
        byte[] source = this.buffer;
        byte[] target = this.encodeBuffer;
        int n = this.flags;
        int decodedLength = Base64Codec.decode(source, 0, target, 0, n);
        outStream.write(this.encodeBuffer, 0, decodedLength);
        this.bufferCount = 0;
      }
      return;
    }
    // -5 marks whitespace, which is skipped
    if (this.decodeTable[(0x7F & value)] != -5)
      throw new IOException("Invalid character in QBase64 data.");
  }

  public void write(byte[] bytes, int offset, int length)
    throws IOException
  {
    if (this.passThrough)
    {
      this.out.write(bytes, offset, length);
      return;
    }
    for (int i = 0; i < length; i++)
      write(bytes[(offset + i)]);
  }
}
