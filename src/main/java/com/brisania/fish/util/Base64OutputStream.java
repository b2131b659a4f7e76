package com.brisania.fish.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Filter stream that either encodes or decodes Base64 on write. Bit 0x1 selects encoding and bit
 * 0x8 turns on line breaks.
 */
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

  public Base64OutputStream(OutputStream paramOutputStream, int paramInt)
  {
    super(paramOutputStream);
    breakLines = (paramInt & 0x8) != 0;
    noPadding = (paramInt & 0x1) != 0;
    // Encoding takes 3 input bytes per chunk. Decoding takes 4 Base64 characters per chunk.
    chunkSize = noPadding ? 3 : 4;
    buffer = new byte[chunkSize];
    bufferCount = 0;
    lineLength = 0;
    passThrough = false;
    // Holds 4 bytes, which is enough for one encoded group or up to 3 decoded bytes.
    encodeBuffer = new byte[4];
    flags = paramInt;
    decodeTable = Base64Codec.getDecodeTable(paramInt);
  }

  public void close()
    throws IOException
  {
    // Leftover bytes are written before the stream closes. Fields are then cleared, so later
    // writes fail.
    flushBuffer();
    super.close();
    buffer = null;
    out = null;
  }

  public void flushBuffer()
    throws IOException
  {
    if (bufferCount > 0)
    {
      // When decoding, a partial group of fewer than 4 characters is an error. When encoding, a
      // partial group is written out with padding.
      if (!noPadding)
        throw new IOException("QBase64 input not properly padded.");
      out.write(Base64Codec.encodeChunk(encodeBuffer, buffer, bufferCount, flags));
      bufferCount = 0;
    }
  }

  public void write(int paramInt)
    throws IOException
  {
    if (passThrough)
    {
      out.write(paramInt);
      return;
    }
    if (noPadding)
    {
      byte[] arrayOfByte3 = buffer;
      int k = bufferCount;
      bufferCount = (k + 1);
      arrayOfByte3[k] = ((byte)paramInt);
      if (bufferCount >= chunkSize)
      {
        this.out.write(Base64Codec.encodeChunk(this.encodeBuffer, this.buffer, this.chunkSize, this.flags));
        // Each 3-byte chunk yields 4 characters. The newline comes after 19 chunks, that is 76
        // characters.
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
    // Only the low 7 bits index the table. Values above -5 are Base64 characters and are buffered.
    if (this.decodeTable[(0x7F & paramInt)] > -5)
    {
      byte[] arrayOfByte2 = this.buffer;
      int j = this.bufferCount;
      this.bufferCount = (j + 1);
      arrayOfByte2[j] = ((byte)paramInt);
      if (this.bufferCount >= this.chunkSize)
      {
        OutputStream localOutputStream2 = this.out;
        byte[] arrayOfByte3 = this.buffer;
        byte[] arrayOfByte4 = this.encodeBuffer;
        int n = this.flags;
        // Returns how many decoded bytes were produced, which can be fewer than 3 when padding is
        // present.
        int i1 = Base64Codec.decode(arrayOfByte3, 0, arrayOfByte4, 0, n);
        localOutputStream2.write(this.encodeBuffer, 0, i1);
        this.bufferCount = 0;
      }
      return;
    }
    // -5 marks whitespace, which is skipped
    if (this.decodeTable[(0x7F & paramInt)] != -5)
      throw new IOException("Invalid character in QBase64 data.");
  }

  public void write(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
    throws IOException
  {
    if (this.passThrough)
    {
      this.out.write(paramArrayOfByte, paramInt1, paramInt2);
      return;
    }
    // Every byte goes through the single-byte write, so buffering and line breaking stay
    // consistent.
    for (int i = 0; i < paramInt2; i++)
      write(paramArrayOfByte[(paramInt1 + i)]);
  }
}
