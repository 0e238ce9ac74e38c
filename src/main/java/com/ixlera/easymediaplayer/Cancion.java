/*
 * Holds one song: its file path and name, artist, title and album tags, album id, duration, a
 * track value, whether it lives on external storage, and a selection flag. It is Parcelable, so it
 * can travel in Intents or Bundles: writeToParcel flattens the fields, and the Parcel constructor,
 * called by CREATOR, reads them back in the same order.
 */
package com.ixlera.easymediaplayer;

import android.os.Parcel;
import android.os.Parcelable;

public class Cancion implements Parcelable {

	protected String path;
	protected String fileName;
	/**
	 * The main constructor leaves this false; only setSelected changes it, yet it is still carried
	 * through a Parcel.
	 */
	protected boolean bSelected;
	protected boolean bExternal;
	protected String sArtista;
	protected String sTitulo;
	protected String sAlbum;	
	protected String sAlbumId;
	protected long   lDuracion;
	protected String sPista;
	
	//Constructor clase cancion
		public Cancion(String rutaRecibida, String nombreRecibido, String artistaRecibido, String tituloRecibido, 
				String albumRecibido, long duracionRecibida, String trackRecibida, String albumIdRecibido, boolean tipoMemoria )
		{
			path = rutaRecibida;
			fileName = nombreRecibido;
			sArtista = artistaRecibido;
			sTitulo = tituloRecibido;
			sAlbum = albumRecibido;
			lDuracion = duracionRecibida;
			sPista = trackRecibida;
			sAlbumId = albumIdRecibido;
			bExternal = tipoMemoria;
		}
		
		public String getPath()
		{
			return path;
		}
		
		public String getFileName()
		{
			return fileName;
		}
		
		public void setSelected(boolean selection)
		{
			bSelected = selection;
		}
		
		public boolean getSelected()
		{
			return bSelected;
		}
		
		public boolean isInExternalMemory()
		{
			return bExternal;
		}
		
		public String getArtista()
		{
			return sArtista;
		}
		
		public String getTitulo()
		{
			return sTitulo;
		}
		
		public String getAlbum()
		{
			return sAlbum;
		}
		
		public String getAlbumId()
		{
			return sAlbumId;
		}
		
		public long getDuracion()
		{
			return lDuracion;
		}
		
		/**
		 * Returns sPista, the value passed in as trackRecibida, not the title.
		 */
		public String getTitleKey()
		{
			return sPista;
		}
		
		/**
		 * Reads in exactly the order writeToParcel writes. Reordering either side shifts every
		 * later field into the wrong slot.
		 */
		public Cancion(Parcel in) {
			path = in.readString();
			fileName = in.readString();
			bSelected = in.readByte() != 0;
			sArtista = in.readString();
			sTitulo = in.readString();
			sAlbum = in.readString();
			lDuracion = in.readLong();
			sPista = in.readString();
			sAlbumId = in.readString();
			bExternal = in.readByte() != 0;
		  }
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel pDest, int pFlags) {
			pDest.writeString(path);
			pDest.writeString(fileName);
			// Booleans go out as one byte, 1 or 0; the reader treats any nonzero byte as true.
			pDest.writeByte((byte) (bSelected ? 1 : 0));
			pDest.writeString(sArtista);
			pDest.writeString(sTitulo);
			pDest.writeString(sAlbum);
			pDest.writeLong(lDuracion);
			pDest.writeString(sPista);
			pDest.writeString(sAlbumId);
			pDest.writeByte((byte) (bExternal ? 1 : 0));
		}

		public static final Parcelable.Creator<Cancion> CREATOR = new Parcelable.Creator<Cancion>() {
			public Cancion createFromParcel(Parcel in) {
				return new Cancion(in);
			}

			public Cancion[] newArray(int size) {
				return new Cancion[size];
			}
		};
}
