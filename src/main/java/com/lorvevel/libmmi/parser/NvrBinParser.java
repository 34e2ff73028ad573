/*
 * Reads a text file line by line and turns each line that begins with & into a key/value entry,
 * split on =, until it meets a key starting with EE. The constructor opens the file. parse must
 * run before getEntries returns anything, and parse closes the file when it finishes or fails.
 */
package com.lorvevel.libmmi.parser;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.model.NvrBinEntry;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 1. key、value是以&、=分割
 *
 * */
public class NvrBinParser {


    /* BIN file format */
    private static String SEPARATOR_AMP = "&";
    private static String KEY_VALUE_SEPARATOR = "=";
    private static String END_MARKER = "EE";
    /* Parse */
    private FileReader fileReader;
    private List<NvrBinEntry> entries;

    String tag = "NvrBinParser";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     *  binFilePath: bin file path
     * */
    public NvrBinParser(String binFilePath){

        try{
            // If opening fails, the exception is only logged and fileReader stays null, so parse
            // later returns false without reading.
            fileReader = new FileReader(binFilePath);
        }catch (Exception e){
            logger.e(e);
        }
        entries = new ArrayList<>();
    }

    public final List<NvrBinEntry> getEntries()
    {
        // Returns the same list that parse fills, so it is empty until parse has run.
        return entries;
    }

    /**
     * 解析Bin file
     *
     * */
    public final boolean parse(){
        String line;
        boolean bEnd = false;
        if (fileReader == null){
            return false;
        }
        // A second call wraps the reader the first call closed, so readLine throws and the method
        // returns false.
        BufferedReader bufferedReader = new BufferedReader(fileReader);

        while (true){
            try{
                line = bufferedReader.readLine();
                if (line != null){
                    // Lines not starting with & are skipped, blank lines included.
                    if (line.startsWith(SEPARATOR_AMP)){
                        // Example: "&abKEY = 12" gives key "KEY" after trim and substring(3), and
                        // value "12". A line without =, or with a key under three characters,
                        // throws and ends parsing with false.
                        String[] tokens = line.split(KEY_VALUE_SEPARATOR);
                        String key = tokens[0].trim().substring(3);
                        String value = tokens[1].trim();
                        // The match is case-insensitive and by prefix, so a key such as ee or EE01
                        // ends parsing, and that line is not added.
                        if (key.toUpperCase().startsWith(END_MARKER)){ /* End OF file */
                            bEnd = true;
                            break;
                        }
                        NvrBinEntry entry = new NvrBinEntry(key, value);
                        entries.add(entry);
                    }
                }else{
                    break;
                }
            }catch (Exception e){
                logger.e(e);
                try{
                    // Closing the BufferedReader also closes the FileReader it wraps; entries
                    // added before the failure stay in the list.
                    bufferedReader.close();
                }catch (Exception ce){
                    logger.e(ce);
                }
                return false;
            }
        }

        // Reaching end of file without the marker leaves bEnd false, so parse returns false even
        // though entries were collected.
        try{
            bufferedReader.close();
            fileReader.close();
        }catch (Exception e){
            logger.e(e);
            return false;
        }

        /* true only when the end marker was reached */
        return bEnd;
    }
}
