package com.zenvetec.gama567deepji.api;

/**
 * The app's server interface. The adapters only hold a field of it and call nothing on it, so it
 * declares nothing here.
 */
public interface api {
}
