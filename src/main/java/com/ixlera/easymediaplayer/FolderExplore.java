/*
 * Lets the user pick a folder through a dialog-based browser that lists only subfolders and
 * returns just "Path_Selected". The last folder and its parent stack go through the
 * folder-specific config calls (leerPathDialogFolder, guardarJSonFolder and their pairs), so this
 * browser resumes separately from the song-file one. onCreate restores that state, loadFileList
 * builds the rows and adapter, and onCreateDialog shows them. Each navigation click stores the new
 * state, rebuilds the rows and recreates the dialog through removeDialog and showDialog.
 */
package com.ixlera.easymediaplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public class FolderExplore extends Activity {
	private static final String TAG = "F_PATH";
	private PreferenciasConfiguracion config;
	private SharedPreferences preferencias;
	/**
	 * Rows: the up row (below the top level), the select-folder row, then the sorted subfolder
	 * names. Click positions index into this array.
	 */
	private Item[] fileList;
	private File path = null;
    private String chosenFile;
	private static final int DIALOG_LOAD_FILE = 1000;
    /**
     * Parent folders, the last one being the target of "up". Saved as JSON after every move.
     */
    ArrayList<String> pathHistory = new ArrayList<String>();
    private Boolean firstLvl = true;
    /**
     * Canonical path of the current folder; this is the value returned to the caller.
     */
    private String lastValidPath = "";
    private Gson gson = new Gson();
    ListAdapter adapter;

    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        preferencias = getSharedPreferences("config", MODE_PRIVATE);
        config = new PreferenciasConfiguracion(preferencias);

        path = new File("/");
        
        lastValidPath = config.leerPathDialogFolder();
        logd("DIRECTORIOS", "lastValidPath recuperado: " + lastValidPath);
        File pathPrueba = new File(lastValidPath);
        // The stored folder is reused only if it is not "/" and still exists, and its history is
        // restored with it. Otherwise browsing starts at the root with no history.
        if (!lastValidPath.equals("/") && pathPrueba.exists())
        {        
	        path = new File(lastValidPath);
	        Type type = new TypeToken<ArrayList<String>>() {}.getType();
	        pathHistory = gson.fromJson(config.leerJSonFolder(), type);
	        firstLvl = false;
        }
        else
        	lastValidPath = "/";
		
        loadFileList();
		showDialog(DIALOG_LOAD_FILE);
		
    }
    
    private void loadFileList() 
    {
    	logd("DIRECTORIOS", "-----------------------------------------------------");
    	logd("DIRECTORIOS", "Path en loadFilelist: " + path);
	        if(path.exists())
	        {	        
	            // Keeps only non-hidden directories that hold at least one entry of any kind, so
	            // files and empty folders never appear.
	            FilenameFilter filter = new FilenameFilter() {
	                public boolean accept(File dir, String filename) {
	                    File sel = new File(dir, filename);
	                    File emptyFolder[] = sel.listFiles();
	                    boolean bVacio = true;
	                    if(emptyFolder != null && emptyFolder.length != 0)
	                    {
	                    	bVacio = false;
	                    }
                    	return sel.isDirectory() && !sel.isHidden() && !bVacio; 
	                }
	            };
	            
	            
	            String[] fList = path.list(filter);
	            // A folder that cannot be listed gives null; it is shown as empty.
	            if (fList == null)
	            	fList = new String[0];
	            Arrays.sort(fList);

	            // Index 0 is reserved for the select-folder row, so names fill 1..n from
	            // fList[i-1]. An empty folder yields just that one row.
	            if (fList.length > 0)
	            {
	            	this.fileList = new Item[fList.length + 1];
	            }
	            else
	            {
	            	this.fileList = new Item[1];
	            }            
	            
	            for(int i = 0; i < fileList.length; i++)
	            {
	            	if (i == 0)
	            	{
	            		this.fileList[i] = new Item(getApplicationContext().getString(R.string.select_folder), R.drawable.directory_select);
	            	}
	            	else
	            	{
	            		this.fileList[i] = new Item(fList[i-1], R.drawable.file_icon);
		                // Convert into file path
		                File sel = new File(path, fList[i-1]);
		                // Every name passed the directory filter, so the file icon stays only if
		                // an entry stopped being a directory between listing and this check.
		                if(sel.isDirectory()) {
		                    fileList[i].icon = R.drawable.directory_icon;
		                    logd("DIRECTORY", fileList[i].file);
		                } else {
		                	logd("FILE", fileList[i].file);                }
	            	}
	            }
	            
	            // Below the top level the rows shift down one so the up row takes index 0.
	            if(!firstLvl)
	            {
	            	Item temp[] = new Item[fileList.length + 1];
	            	for(int i=0; i < fileList.length; i++)
	            	{
	    				temp[i+1] = fileList[i];
	            	}
	    			temp[0] = new Item(getApplicationContext().getString(R.string.up_folder), R.drawable.directory_up);
	    			fileList = temp;
	            }
	        }
	        else
	        {
	            Log.e(TAG, "path does not exist");
	            return;
	        }

    	adapter = new ArrayAdapter<Item>(this,
    	        android.R.layout.select_dialog_item,android.R.id.text1, fileList){
    	    public View getView(int position, View convertView, ViewGroup parent) {
    	        //Use super class to create the View
    	        View v = super.getView(position, convertView, parent);
    	        TextView tv = (TextView)v.findViewById(android.R.id.text1);
    	        
    	        //Put the image on the TextView
    	        tv.setCompoundDrawablesWithIntrinsicBounds(fileList[position].icon, 0, 0, 0);
    	        
    	        //Add margin between image and text (support various screen densities)
    	        int dp10 = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
    	        // dp10 is 10dp in pixels, rounded: at density 2, 20 + 0.5 truncates to 20.
    	        tv.setCompoundDrawablePadding(dp10);
    	        tv.setTextAppearance(FolderExplore.this, android.R.style.TextAppearance_Medium);
    	        tv.setTextColor(Color.BLACK);
    	        return v;
    	    }
    	};
    }

    @SuppressLint("NewApi")
	@Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        AlertDialog.Builder builder;
    	// The themed Builder constructor needs Honeycomb, so older versions use the default theme.
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
    	{
    		builder = new AlertDialog.Builder(this);
    	}
    	else
    	{
    		builder = new AlertDialog.Builder(this, R.style.MyFileFolderTheme);
    	}
		// The dialog is not cancelable, so back is handled here. On release of an uncanceled press
		// it closes the dialog and finishes without a result, so the caller sees RESULT_CANCELED.
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled())
		        {
		            dialog.cancel();
		            finish();
		            return true;
		        }
		        return false;
			}
		});

        // No rows exist when the start folder was missing, so an empty, unshown dialog is
        // returned.
        if(fileList == null) {
		    Log.e(TAG, "No files loaded");
		    return builder.create();
        }    


        switch(id) {
        case DIALOG_LOAD_FILE:
            if (path.getParent() == null)
            	builder.setTitle("/");
            else
            	builder.setTitle(path.getName());
            builder.setCancelable(false);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which) {
                    // The clicked label, joined to the canonical current folder, decides which
                    // branch below runs.
                    chosenFile = fileList[which].file;
                    
                    File sel = null;
                    
                    try {
						sel = new File(path.getCanonicalPath() + "/" + chosenFile);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
                    
                    // Entering a subfolder pushes the current folder, stores the new canonical
                    // path and history, and rebuilds the rows. Removing the cached dialog first
                    // forces onCreateDialog to run again.
                    if (sel.isDirectory() && sel.exists())
                    {
                        logd("DIRECTORIOS", "Click: Directorio");
                        firstLvl = false;
                        
                        //Add the current folder to the list
                        pathHistory.add(path.getPath());
                        
                    	try{
                    		lastValidPath = sel.getCanonicalPath();
                        	}
                    	catch(IOException e)
                    	{
                    		e.printStackTrace();
                    	}
                      
                        fileList = null;
                        
                        path = new File(sel + "");
                        logd("DIRECTORIOS", "Guardo Folder: " + lastValidPath);
                        config.guardarPathDialogFolder(lastValidPath);
                     	config.guardarJSonFolder(gson.toJson(pathHistory));
                        loadFileList();
                        
                        removeDialog(DIALOG_LOAD_FILE);
                        showDialog(DIALOG_LOAD_FILE);
                    }
                    else if (chosenFile.equalsIgnoreCase(getApplicationContext().getString(R.string.up_folder)) && !sel.exists())
                    		{   	            
                		// Label rows match by text only when no real entry has that name. Up pops
                		// the last parent and drops the up row once the stack is empty.
                		logd("DIRECTORIOS", "Click: UP");                    	 
                		//present directory removed from list
                		String s = pathHistory.remove(pathHistory.size() - 1);
                
                		path = new File(s);
                		fileList = null;
                
                		//if list is empty we are at the first level
                		if (pathHistory.isEmpty())
                			firstLvl = true;
                		
                		lastValidPath = s;
                 		logd("DIRECTORIOS", "Guardo Folder: " + s);
                 		config.guardarPathDialogFolder(s);
                 		config.guardarJSonFolder(gson.toJson(pathHistory));
                 
                 		loadFileList();
                 
                 		removeDialog(DIALOG_LOAD_FILE);
                		showDialog(DIALOG_LOAD_FILE);
                            }
                           //When selecting the current option, send result and go back to activity
                           else if (chosenFile.equalsIgnoreCase(getApplicationContext().getString(R.string.select_folder)) && !sel.exists())
                            	{
                            		logd("DIRECTORIOS", "Click: Carpeta seleccionada");
                                    Intent resultIntent = new Intent();  
                                                       
                                    // An empty path becomes "/" so a non-empty path is always
                                    // returned.
                                    if ("".equals(lastValidPath))
                                    	lastValidPath = "/";
                                    resultIntent.putExtra("Path_Selected", lastValidPath );
                                    setResult(RESULT_OK,resultIntent);                                    
                                      
                                    finish();
                                }
                            
                           //Selecting one file
                           else
                           {
                               // Reached when the clicked row is neither a live directory nor a
                               // label row, for example a folder deleted after listing. The
                               // Activity closes with no result set.
                               finish();
                           }
                }
            });
            break;
        }
        dialog = builder.show();
        return dialog;
    }

    /**
     * A row: its label plus its drawable id. toString supplies the text ArrayAdapter displays.
     */
    private class Item {
	public String file;
	public int icon;
	public Item(String file, Integer icon) 
	{
	    this.file = file;
	    this.icon = icon;
	}
	
	public String toString() 
	{
	    return file;
	}
    }
    
    public void logd(String tag, String text)
    {
        // BuildConfig.DEBUG is false here, so nothing is logged.
        if(BuildConfig.DEBUG)
        {
        	Log.d(tag, text);
        }
    }

    @Override
    public void onBackPressed()
    {
    	// Sets RESULT_CANCELED explicitly, the same outcome as the dialog's own back handling.
    	setResult(RESULT_CANCELED);
    	finish();
    }
}
