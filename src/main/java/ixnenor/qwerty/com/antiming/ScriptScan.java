/*
 * Takes a snapshot of the device's sockets and routes. It runs cat on kernel tables under
 * /proc/net and turns their hex columns into readable text. The constructor and each run call
 * buildNetstat, which clears the shared apps map and appInfos list. The four socket parsers then
 * fill apps with one AppNetInfo per owning UID, and appInfos lists a header entry, a routing entry
 * and then the per-UID entries. Every entry is finally handed the domain set through printDomain.
 */
package ixnenor.qwerty.com.antiming;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ixnenor.qwerty.com.antiming.model.AppNetInfo;

/**
 * As a Runnable, each run repeats the whole scan from scratch and replaces the previous results.
 */
public class ScriptScan implements Runnable {

    /**
     * Passed to printDomain for every entry after each scan; the reference is kept as given.
     */
    private Set<String> setDomains;
    /**
     * Turns a socket's UID into a name, only when the AppNetInfo for that UID is first created.
     */
    private PackageManager pm;
    private Context context;

    /**
     * The first scan runs inside the constructor, starting five processes. This works only because
     * the field initializers for apps, STATE and appInfos run before the constructor body, so
     * moving those assignments after buildNetstat would leave them null during the scan.
     */
    protected ScriptScan(Context context, Set<String> domains){
        this.context = context;
        setDomains = domains;
        pm = context.getPackageManager();

        buildNetstat();
    }

    /**
     * Keyed by UID and shared by all four socket parsers within one scan, so a UID with both TCP
     * and UDP sockets gets a single entry. Being a HashMap, the per-UID order in appInfos follows
     * no sorting.
     */
    private Map<Integer, AppNetInfo> apps = new HashMap<Integer, AppNetInfo>();
    /**
     * Maps the two-digit hex state column to a name, keyed in uppercase as the kernel prints it,
     * e.g. "0A" gives LISTEN. A code missing from the map is concatenated as the text "null".
     */
    private final Map<String, String> STATE = stateMap();
    /**
     * Ordered result of a scan: the header at index 0, the route table at index 1, then the
     * per-UID entries.
     */
    private final ArrayList<AppNetInfo> appInfos = new ArrayList<AppNetInfo>();

    /**
     * State map.
     * @return TCP connection states converter.
     */
    private Map<String, String> stateMap() {
        final Map<String, String> _map = new HashMap<String, String>();
        _map.put("01", "ESTABLISHED");
        _map.put("02", "SYN_SENT");
        _map.put("03", "SYN_RECV");
        _map.put("04", "FIN_WAIT1");
        _map.put("05", "FIN_WAIT2");
        _map.put("06", "TIME_WAIT");
        _map.put("07", "CLOSE");
        _map.put("08", "CLOSE_WAIT");
        _map.put("09", "LAST_ACK");
        _map.put("0A", "LISTEN");
        _map.put("0B", "CLOSING");
        // Returned read-only, so STATE cannot change after construction.
        return (Collections.unmodifiableMap(_map));
    }

    private void buildNetstat() {
        // Cleared first so a repeated run does not merge sockets from the previous scan into the
        // new entries.
        apps.clear();
        appInfos.clear();

        // The parsers must finish before the loop below, since they alone populate apps. Their
        // order decides which table first creates an entry for a UID.
        parseProcNetTcp();
        parseProcNetTcp6();
        parseProcNetUdp();
        parseProcNetUdp6();

        // Header and route entries carry UID -1 and never pass through apps, so they stay apart
        // from real socket owners.
        appInfos.add(new AppNetInfo(-1, getLogHeader()));
        appInfos.add(new AppNetInfo(-1, parseProcNetRoute()));

        for(AppNetInfo info: apps.values())
            appInfos.add(info);

        // printDomain runs on every entry, including the two UID -1 entries.
        for (AppNetInfo info: appInfos) {
            info.printDomain(setDomains);
        }
    }

    @Override
    public void run(){
        buildNetstat();
    }

    public void removeRunnable() {
    }

    private String getLogHeader() {
        final String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // TrafficStats totals cover all interfaces since boot and report -1 where the device does
        // not support them.
        String content = "Total Rx since boot: " + TrafficStats.getTotalRxBytes() + "\n";
        content += "Total Tx since boot: " + TrafficStats.getTotalTxBytes() + "\n\n";
        // Result is the timestamp, a space and a newline, then the two total lines and a blank
        // line.
        return timeStamp + " " + "\n" + content;
    }

    /**
     * Returns an empty string only when the process cannot be started. A failed read still formats
     * whatever text already arrived.
     */
    private String parseProcNetRoute() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/net/route");
        }
        catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final char[] recBuffer = new char[4096];
        int readNumChars = 0;
        final StringBuffer sb = new StringBuffer();
        try {
            // Reads 4096-char chunks until end of stream returns -1. The buffer size limits each
            // read, not the total.
            while ((readNumChars = reader.read(recBuffer)) > 0) {
                // append the new chars (recBuffer is reused)
                sb.append(recBuffer, 0, readNumChars);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The output is drained to its end before waiting, so the child cannot stall on a full
            // pipe. An interruption is only printed, and the method goes on with the text it has.
            process.waitFor();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        // destroy closes the child's stdin and stderr pipes as well
        process.destroy();

        // trim drops the trailing newline, so split yields no empty last row. Empty output gives a
        // single empty element, and the loop starting at 1 then formats nothing.
        final String scanResult = sb.toString().trim();
        final String[] myData = scanResult.split("\\r?\\n");

        final StringBuilder content = new StringBuilder();

        content.append("Kernel IP routing table\n\n");

        // Row 0 is the column header. Columns used by index are 0 Iface, 1 Destination, 2 Gateway,
        // 3 Flags, 4 RefCnt, 5 Use, 6 Metric and 7 Mask.
        for (int i = 1; i < myData.length; i++) {
            final String[] row = myData[i].trim().split("\\s+");
            content.append("Iface: " + row[0] + "\n");
            // Addresses are 8 hex digits in little-endian byte order, so bytes are read from the
            // end: "0000A8C0" gives C0, A8, 00, 00, which is 192.168.0.0.
            content.append("Dest: " + Integer.parseInt(row[1].substring(6, 8), 16) + "." + Integer.parseInt(row[1].substring(4, 6), 16)
                    + "." +  Integer.parseInt(row[1].substring(2, 4), 16) + "." +  Integer.parseInt(row[1].substring(0, 2), 16) + "\n");
            content.append("Gate: " + Integer.parseInt(row[2].substring(6, 8), 16) + "." + Integer.parseInt(row[2].substring(4, 6), 16)
                    + "." +  Integer.parseInt(row[2].substring(2, 4), 16) + "." +  Integer.parseInt(row[2].substring(0, 2), 16) + "\n");
            content.append("Mask: " + Integer.parseInt(row[7].substring(6, 8), 16) + "." + Integer.parseInt(row[7].substring(4, 6), 16)
                    + "." +  Integer.parseInt(row[7].substring(2, 4), 16) + "." +  Integer.parseInt(row[7].substring(0, 2), 16) + "\n");
            // Flags is copied as raw hex text, unlike the address columns.
            content.append("Flags: " + row[3] + "\n");
            content.append("Metric: " + row[6] + "\n");
            content.append("Ref: " + row[4] + "\n");
            content.append("Use: " + row[5] + "\n\n");
        }

        return content.toString();
    }

    /**
     * Adds IPv4 TCP sockets to apps, and adds nothing if the process cannot start.
     */
    private void parseProcNetTcp(){
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/net/tcp");
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }

        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final char[] recBuffer = new char[4096];
        int readNumChars = 0;
        final StringBuffer sb = new StringBuffer();
        try {
            while ((readNumChars = reader.read(recBuffer)) > 0) {
                // append the new chars (recBuffer is reused)
                sb.append(recBuffer, 0, readNumChars);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        try {
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        try {
            process.waitFor();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        process.destroy();

        final String scanResult = sb.toString().trim();
        final String[] myData = scanResult.split("\\r?\\n");

        // Skips the header row. The columns used are 1 local address:port, 2 remote address:port,
        // 3 state, 4 tx_queue:rx_queue and 7 uid.
        for(int i = 1; i < myData.length; i++){
            final String[] row = myData[i].trim().split("\\s+");
            // The uid column is decimal, unlike the hex columns, so it is parsed without a radix.
            int uid = Integer.parseInt(row[7]);
            if(!apps.containsKey(uid))
                apps.put(uid, new AppNetInfo(uid, pm.getNameForUid(uid)));

            apps.get(uid).addTcp(Integer.parseInt(row[4].substring(0, 8), 16) + " " + Integer.parseInt(row[4].substring(9, 17), 16) + " " +
                    Integer.parseInt(row[1].substring(6, 8), 16) + "." + Integer.parseInt(row[1].substring(4, 6), 16) + "." +
                    Integer.parseInt(row[1].substring(2, 4), 16) + "." + Integer.parseInt(row[1].substring(0, 2), 16) + ":" +
                    Integer.parseInt(row[1].substring(9), 16) + " " + Integer.parseInt(row[2].substring(6, 8), 16) + "." + Integer.parseInt(row[2].substring(4, 6), 16) + "." +
                    Integer.parseInt(row[2].substring(2, 4), 16) + "." + Integer.parseInt(row[2].substring(0, 2), 16) + ":" +
                    Integer.parseInt(row[2].substring(9), 16) + " " + STATE.get(row[3]) + " ");

        }
    }

    /**
     * Same as the IPv4 parser, except that addresses are 32 hex digits, with the colon at index 32
     * and the port starting at 33.
     */
    private void parseProcNetTcp6(){
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/net/tcp6");
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }

        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final char[] recBuffer = new char[4096];
        int readNumChars = 0;
        final StringBuffer sb = new StringBuffer();
        try {
            while ((readNumChars = reader.read(recBuffer)) > 0) {
                // append the new chars (recBuffer is reused)
                sb.append(recBuffer, 0, readNumChars);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        try {
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        try {
            process.waitFor();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        process.destroy();

        final String scanResult = sb.toString().trim();
        final String[] myData = scanResult.split("\\r?\\n");

        for(int i = 1; i < myData.length; i++){
            final String[] row = myData[i].trim().split("\\s+");
            int uid = Integer.parseInt(row[7]);
            if(!apps.containsKey(uid))
                apps.put(uid, new AppNetInfo(uid, pm.getNameForUid(uid)));

            // Same record layout as TCP, with addresses rendered by decodeIp6. For example, local
            // "00000000000000000000000000000000:1F90" becomes 0:0:0:0:0:0:0:0:8080.
            apps.get(uid).addTcp6(
                    Integer.parseInt(row[4].substring(0, 8), 16) + " " +
                    Integer.parseInt(row[4].substring(9, 17), 16) + " " +
                    decodeIp6(row[1].substring(0,32)) + ":"  + Integer.parseInt(row[1].substring(33), 16) + " " +
                    decodeIp6(row[2].substring(0,32)) + ":"  + Integer.parseInt(row[2].substring(33), 16) + " " +
                    STATE.get(row[3]) + " ");
        }
    }

    /**
     * Walks the 32-digit hex address in 4-digit groups. The table prints each 32-bit word in
     * little-endian byte order, so the bytes of a word are read back to front. A group of all
     * zeros prints as "0", so the text stays an address that can be looked up. The last group
     * (i == 28) gets no trailing colon.
     */
    private String decodeIp6(String hex){
        StringBuilder result = new StringBuilder();
        for( int i = 0; i < hex.length(); i+=4 )
        {
            // j reads the word's bytes back to front. For i=0, j=0 reads chars 6-8 then 4-6. For
            // i=4, j=-4 reads chars 2-4 then 0-2, the low half of the same word.
            int j = i - 2 * (i % 8);
            String group = hex.substring(j + 6, j + 8) + hex.substring(j + 4, j + 6);
            if(group.equalsIgnoreCase("0000")){
                result.append("0" + (i == 28? "" : ":" ));
            }else if(i == 20 && group.equalsIgnoreCase("FFFF")){
                // An FFFF at the sixth group (i == 20) is taken as an IPv4-mapped address,
                // whatever the earlier groups held. The last word is printed as dotted IPv4 and
                // the method returns early. For example, "0000000000000000FFFF00000100007F" gives
                // 0:0:0:0:0:FFFF:127.0.0.1.
                result.append("FFFF:");
                result.append(Integer.parseInt(hex.substring(30, 32), 16) + "." + Integer.parseInt(hex.substring(28, 30), 16) + "." +
                        Integer.parseInt(hex.substring(26, 28), 16) + "." + Integer.parseInt(hex.substring(24, 26), 16));
                return result.toString();
            }else{
                result.append(group + (i == 28? "" : ":" ));
            }
        }
        return result.toString();
    }

    /**
     * IPv4 UDP parser with the same columns and record layout as TCP, feeding addUdp.
     */
    private void parseProcNetUdp(){
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/net/udp");
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }

        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final char[] recBuffer = new char[4096];
        int readNumChars = 0;
        final StringBuffer sb = new StringBuffer();
        try {
            while ((readNumChars = reader.read(recBuffer)) > 0) {
                // append the new chars (recBuffer is reused)
                sb.append(recBuffer, 0, readNumChars);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            process.waitFor();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        process.destroy();

        final String scanResult = sb.toString().trim();
        final String[] myData = scanResult.split("\\r?\\n");

        for(int i = 1; i < myData.length; i++){
            final String[] row = myData[i].trim().split("\\s+");
            int uid = Integer.parseInt(row[7]);
            if(!apps.containsKey(uid))
                apps.put(uid, new AppNetInfo(uid, pm.getNameForUid(uid)));

            // UDP rows use the same state codes, so an unconnected socket's 07 comes out as CLOSE.
            apps.get(uid).addUdp(Integer.parseInt(row[4].substring(0, 8), 16) + " " + Integer.parseInt(row[4].substring(9, 17), 16) + " " +
                    Integer.parseInt(row[1].substring(6, 8), 16) + "." + Integer.parseInt(row[1].substring(4, 6), 16) + "." +
                    Integer.parseInt(row[1].substring(2, 4), 16) + "." + Integer.parseInt(row[1].substring(0, 2), 16) + ":" +
                    Integer.parseInt(row[1].substring(9), 16) + " " + Integer.parseInt(row[2].substring(6, 8), 16) + "." + Integer.parseInt(row[2].substring(4, 6), 16) + "." +
                    Integer.parseInt(row[2].substring(2, 4), 16) + "." + Integer.parseInt(row[2].substring(0, 2), 16) + ":" +
                    Integer.parseInt(row[2].substring(9), 16) + " " + STATE.get(row[3]) + " ");
        }
    }

    /**
     * IPv6 UDP parser, using decodeIp6 the same way the TCP6 parser does and feeding addUdp6.
     */
    private void parseProcNetUdp6(){
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/net/udp6");
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }

        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final char[] recBuffer = new char[4096];
        int readNumChars = 0;
        final StringBuffer sb = new StringBuffer();
        try {
            while ((readNumChars = reader.read(recBuffer)) > 0) {
                // append the new chars (recBuffer is reused)
                sb.append(recBuffer, 0, readNumChars);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            process.waitFor();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        process.destroy();

        final String scanResult = sb.toString().trim();
        final String[] myData = scanResult.split("\\r?\\n");

        for(int i = 1; i < myData.length; i++){
            final String[] row = myData[i].trim().split("\\s+");
            int uid = Integer.parseInt(row[7]);
            if(!apps.containsKey(uid))
                apps.put(uid, new AppNetInfo(uid, pm.getNameForUid(uid)));

            apps.get(uid).addUdp6(
                    Integer.parseInt(row[4].substring(0, 8), 16) + " " +
                    Integer.parseInt(row[4].substring(9, 17), 16) + " " +
                    decodeIp6(row[1].substring(0,32)) + ":"  + Integer.parseInt(row[1].substring(33), 16) + " " +
                    decodeIp6(row[2].substring(0,32)) + ":"  + Integer.parseInt(row[2].substring(33), 16) + " " +
                    STATE.get(row[3]) + " ");
        }
    }
}
