/*
 * Groups one app's socket-table lines by UID and name, renders them as text, and checks where they
 * connect. Lines arrive through the four add methods into separate TCP, TCP6, UDP and UDP6 lists.
 * Each line holds whitespace-separated columns: 0 send queue, 1 receive queue, 2 local address, 3
 * foreign address, 4 state. toString formats every column, while printDomain takes each foreign
 * address, strips the port and queues a reverse lookup on ExecutorController. A lookup whose host
 * name contains any substring of the domain set posts a ScriptEvent on the default EventBus. A UID
 * of -1 marks an entry that carries only a name.
 */
package ixnenor.qwerty.com.antiming.model;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import ixnenor.qwerty.com.util.ExecutorController;
import ixnenor.qwerty.com.util.Logger;
import ixnenor.qwerty.com.util.event.ScriptEvent;

public class AppNetInfo {
    private int UID;
    private String name = "";
    /**
     * Raw table lines, kept in insertion order; the getters hand out these same lists.
     */
    private ArrayList<String> tcp = new ArrayList<>();
    private ArrayList<String> tcp6 = new ArrayList<>();
    private ArrayList<String> udp = new ArrayList<>();
    private ArrayList<String> udp6 = new ArrayList<>();
    /**
     * Set by printDomain and read later by background lookups, so a newer call swaps the set that
     * still-queued lookups use.
     */
    private Set<String> setDomains;

    public AppNetInfo(int uid, String name) {
        this.UID = uid;
        this.name = name;
    }

    /**
     * Returns null on every path; its effect is the lookups it queues, one per stored line.
     */
    public String printDomain(Set<String> setDomains) {

        if (UID == -1) {return null;}

        this.setDomains = setDomains;

        StringBuilder ans = new StringBuilder();



        ans.append("" + name + (name == null ? " UID: " + UID : ""));
        ans.append("\n\n");
        for (String s : tcp) {
            // Needs at least four columns, or ar[3] throws ArrayIndexOutOfBoundsException.
            String ar[] = s.trim().split("\\s+");
            log(ar[3]);
        }
        for (String s : tcp6) {
            String ar[] = s.trim().split("\\s+");
            // The v6 lists go through logTcp6 so IPv4-mapped addresses are looked up as plain
            // IPv4.
            logTcp6(ar[3]);
        }
        for (String s : udp) {
            String ar[] = s.trim().split("\\s+");
            log(ar[3]);
        }
        for (String s : udp6) {
            String ar[] = s.trim().split("\\s+");
            logTcp6(ar[3]);
        }

        return null;
    }

    @Override
    public String toString() {
        if(UID == -1) return name;
        StringBuilder ans = new StringBuilder();



        // A null name is concatenated as the text "null", giving for example "null UID: 10023".
        ans.append("" + name + (name == null ? " UID: " + UID : ""));
        ans.append("\n\n");
        for (String s : tcp) {
            String ar[] = s.trim().split("\\s+");
            ans.append("Local: ");
            ans.append(ar[2] +"\n");
            ans.append("Foreign: ");
            ans.append(ar[3] +"\n");
            ans.append("Txq: ");
            ans.append(ar[0] + "\n");
            ans.append("Rxq: ");
            ans.append(ar[1]+ "\n");
            ans.append("State: ");
            ans.append(ar[4] + "\n");
            ans.append("Protocol: TCP\n\n");
        }
        for (String s : tcp6) {
            String ar[] = s.trim().split("\\s+");
            ans.append("Local: ");
            ans.append(ar[2] +"\n");
            ans.append("Foreign: ");
            ans.append(ar[3] +"\n");
            ans.append("Txq: ");
            ans.append(ar[0] + "\n");
            ans.append("Rxq: ");
            ans.append(ar[1]+ "\n");
            ans.append("State: ");
            ans.append(ar[4] + "\n");
            ans.append("Protocol: TCP6\n\n");
        }
        for (String s : udp) {
            String ar[] = s.trim().split("\\s+");
            ans.append("Local: ");
            ans.append(ar[2] +"\n");
            ans.append("Foreign: ");
            ans.append(ar[3] +"\n");
            ans.append("Txq: ");
            ans.append(ar[0] + "\n");
            ans.append("Rxq: ");
            ans.append(ar[1]+ "\n");
            ans.append("State: ");
            ans.append(ar[4] + "\n");
            ans.append("Protocol: UDP\n\n");
        }
        for (String s : udp6) {
            String ar[] = s.trim().split("\\s+");
            ans.append("Local: ");
            ans.append(ar[2] +"\n");
            ans.append("Foreign: ");
            ans.append(ar[3] +"\n");
            ans.append("Txq: ");
            ans.append(ar[0] + "\n");
            ans.append("Rxq: ");
            ans.append(ar[1]+ "\n");
            ans.append("State: ");
            ans.append(ar[4] + "\n");
            ans.append("Protocol: UDP6\n\n");
        }

        return ans.toString();
    }

    private String log(String s) {
        String ipOk = s.substring(0, s.lastIndexOf(":"));
        checkDomain(ipOk,name);
        return ipOk;
    }

    private String logTcp6(String s) {
        String ipOk = s.substring(0, s.lastIndexOf(":"));
        // keep only the IPv4 part after the last ":" of a mapped address; an IPv6 address stays whole
        if (ipOk.contains(".")) ipOk = ipOk.substring(ipOk.lastIndexOf(":") + 1, ipOk.length());
        checkDomain(ipOk,name);
        return ipOk;
    }

    /**
     * Runs on the executor so that reverse DNS does not block the caller. getHostName returns the
     * address text when no name is found. Each matching substring posts its own event, so a host
     * matching two entries posts two. UnknownHostException is swallowed, so that address is
     * skipped.
     */
    private void checkDomain(final String ipOk, final String name) {
        ExecutorController.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InetAddress address = InetAddress.getByName(ipOk);
                            String hostName = address.getHostName();
                            Log.d("ohHiMark","shit = "+hostName);
                            for (String sub : setDomains) {
                                if(hostName.contains(sub)) {
                                    Logger.logFacebookEvent("script found");
                                    EventBus.getDefault().post(new ScriptEvent(name,hostName));
                                }
                            }
                        } catch (UnknownHostException e) {}
                    }
                }
        );
    }

    public int getUID() {
        return UID;
    }

    public String getName() {
        // A null name comes back as a single space.
        return name == null ? " " : name;
    }

    public void addTcp(String s) {
        tcp.add(s);
    }

    public void addTcp6(String s) {
        tcp6.add(s);
    }

    public void addUdp(String s) {
        udp.add(s);
    }

    public void addUdp6(String s) {
        udp6.add(s);
    }

    /**
     * Returns the live list, so changes the caller makes show up in toString and printDomain.
     */
    public ArrayList<String> getTcp() {
        return tcp;
    }

    public ArrayList<String> getTcp6() {
        return tcp6;
    }

    public ArrayList<String> getUdp() {
        return udp;
    }

    public ArrayList<String> getUdp6() {
        return udp6;
    }
}
