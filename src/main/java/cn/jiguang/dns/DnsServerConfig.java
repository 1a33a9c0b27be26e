/*
 * Gathers the DNS server addresses, search domains and an optional option value that DnsResolver
 * uses through getServers. The constructor tries its sources in order: system properties, then a
 * reflective call, then either fixed fallback properties or a configuration file, depending on a
 * system property. storeLists fills only fields that are still null, so the first source to supply
 * servers or domains keeps them. A static initializer calls createInstance when the class loads,
 * and getInstance returns that object.
 */
package cn.jiguang.dns;

import cn.jiguang.device2.StringUtil2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import obfuse.NPStringFog;

/**
 * Collects DNS server addresses and search domains.
 *
 * They are taken from system properties, else through reflection, else from
 * fallback properties or a configuration file. A single instance is built
 * when the class is loaded.
 */
public class DnsServerConfig {

  // server addresses, null until found
  private String [] servers = null;

  // search domains, null until found
  private DnsName [] domains = null;

  // value read by parseTtl, -1 if none
  private int ttl = -1;

  static {
    createInstance();
  }

  /*
    Tries each source in turn until servers are found
  */
  public DnsServerConfig() {
    // The empty branches end the chain when a source reports success. loadFromProperties succeeds
    // only when it sets both servers and domains, while loadViaReflection succeeds whenever it
    // finds at least one server.
    if (loadFromProperties()) {

    }else if (loadViaReflection()) {

    }else if (servers == null || domains == null) {
      // Choosing between loadFallback and loadDefaults depends on whether a system property
      // contains a given text.
      if (System.getProperty(NPStringFog.decode("")).indexOf(NPStringFog.decode("")) != -1) {
        loadFallback();
      } else {
        loadDefaults();
      }
    }
  }

  private void setTtl(int newTtl) {
    // Only the first positive value is kept, so a value of 0 or a later value is ignored.
    if (ttl < 0 && newTtl > 0) {
      ttl = newTtl;
    }
  }

  /**
   * Keeps the first occurrence in insertion order, so a server listed twice is queried only once.
   */
  private void addUnique(String str, List list) {
    if (list.contains(str)) {
      return;
    }

    list.add(str);
  }

  /**
   * Stores the lists only into fields that are still unset.
   */
  private void storeLists(List serverList, List domainList) {
    // An empty list leaves its field null, which lets a later source fill it.
    if (servers == null && serverList.size() > 0) {
      servers = (String[]) serverList.toArray(new String[0]);
    }

    if (domains == null && domainList.size() > 0) {
      domains = (DnsName[]) domainList.toArray(new DnsName[0]);
    }
  }

  /**
   * Parses the number after the first six characters.
   *
   * @return the number, or -1 if it is negative or not a number
   */
  private int parseTtl(String str) {
    // The first six characters are skipped as the option prefix. Example: for a 7-character token
    // ending in "5", the result is 5; a negative or non-numeric remainder gives -1.
    String end = str.substring(6);
    int newTtl = -1;

    try {
      newTtl = Integer.parseInt(end);
      if (newTtl < 0) {
        newTtl = -1;
      }
    } catch (NumberFormatException nfe) {}

    return newTtl;
  }

  private static DnsServerConfig instance;

  /**
   * Synchronized together with the assignment in createInstance, so a caller sees either the
   * earlier instance or the fully built new one.
   */
  public static synchronized DnsServerConfig getInstance() {
    return instance;
  }

  private void addNameServer(String domainStr, List domainList) {
    DnsName name = null;

    try {
      // The name is read relative to the root. A name that fails to parse is dropped silently, and
      // an equal name already in the list is not added again.
      name = DnsName.fromString(domainStr, DnsName.ROOT);
    } catch (Exception de) {
      return;    // invalid domain name
    }

    if (domainList.contains(name)) {
      return;
    }

    domainList.add(name);
  }

  /**
   * Constructs a DnsServerConfig object according to the current server configuration
   */
  public static void createInstance() {
    // The configuration is built outside the lock and only published inside it. Calling this again
    // re-reads every source and replaces the instance.
    DnsServerConfig config = new DnsServerConfig();
    synchronized(DnsServerConfig.class) {
      instance = config;
    }
  }

  private boolean loadFromProperties() {
    boolean isOK = false;
    ArrayList serverList = new ArrayList(0);
    ArrayList domainList = new ArrayList(0);

    // Both the server and the domain properties are split into tokens on the given separators.
    // Each token is added without repeats.
    String nameServers = System.getProperty(NPStringFog.decode(""));

    if (nameServers != null) {
      StringTokenizer stok = new StringTokenizer(nameServers, NPStringFog.decode(""));

      while (stok.hasMoreTokens()) {
        addUnique(stok.nextToken(), serverList);
      }
    }

    String domains = System.getProperty(NPStringFog.decode(""));

    if (domains != null) {
      StringTokenizer stok = new StringTokenizer(domains, NPStringFog.decode(""));

      while (stok.hasMoreTokens()) {
        String domain = stok.nextToken();

        addNameServer(domain, domainList);
      }
    }

    storeLists(serverList, domainList);

    if (servers != null && this.domains != null) {
      isOK = true;
    }

    return isOK;
  }

  private boolean loadViaReflection() {
    ArrayList serverList = new ArrayList(0);
    ArrayList domainList = new ArrayList(0);
    List servers;
    List domains;

    Object instance;
    Method getInstanceMethod;
    Method getServiceListMethod;
    Method getDomainListMethod;

    try {
      Class[] argClasses = new Class[0];
      Object[] argObjects = new Object[0];

      // A class is loaded by name, a declared no-argument static method supplies its instance, and
      // two public no-argument methods return the server and domain lists. Any exception along the
      // way makes this source report failure.
      Class dns = Class.forName(NPStringFog.decode(""));

      getInstanceMethod = dns.getDeclaredMethod(NPStringFog.decode(""), argClasses);

      instance = getInstanceMethod.invoke(null, argObjects);
      getServiceListMethod = dns.getMethod(NPStringFog.decode(""), argClasses);
      getDomainListMethod = dns.getMethod(NPStringFog.decode(""), argClasses);

      servers = (List) getServiceListMethod.invoke(instance, argObjects);
      domains = (List) getDomainListMethod.invoke(instance, argObjects);
    } catch (Exception e) {
      return false;
    }

    // An empty server list counts as failure, so the constructor moves on to the next source.
    if (servers.size() == 0) {
      return false;
    }

    if (servers.size() > 0) {
      Iterator iter = servers.iterator();

      while (iter.hasNext()) {
        String ns = (String) iter.next();

        addUnique(ns, serverList);
      }
    }

    if (domains.size() > 0) {
      Iterator iter = domains.iterator();

      while (iter.hasNext()) {
        String ns = (String) iter.next();

        addNameServer(ns, domainList);
      }
    }

    storeLists(serverList, domainList);

    // Success is reported even when no domains were found, which leaves domains null.
    return true;
  }

  private void loadDefaults() {
    // Reads the configuration file at a fixed path.
    loadFromFile(NPStringFog.decode(""));
  }

  /**
   * Reads server addresses from a fixed set of properties.
   */
  private void loadFallback() {
    List servers = new ArrayList();

    List domains = new ArrayList();
    String[] providers = new String[]
    {
      NPStringFog.decode(""),
      "",
      NPStringFog.decode(""),
      ""
    };

    for (int i = 0; i < providers.length; i++) {
      // Each provider key is read through StringUtil2.getValue with a default, and empty values
      // are skipped.
      String host = StringUtil2.getValue(providers[i], NPStringFog.decode(""));

      if (host.isEmpty()) {
        continue;
      }

      // A value is kept only if it matches one of two patterns, and it is not added twice. The
      // domain list stays empty here, so domains is left unchanged.
      if (host.matches(NPStringFog.decode(""))
              || host.matches(NPStringFog.decode(""))) {
        if (!servers.contains(host)) {
          servers.add(host);
        }
      }
    }

    storeLists(servers, domains);
  }

  /**
   * Reads servers, domains and options from a configuration file.
   */
  public void loadFromFile(String resolvConf) {
    ArrayList serverList = new ArrayList();
    ArrayList domainList = new ArrayList();
    int newTtl = -1;
    try(BufferedReader br=new BufferedReader(new InputStreamReader(new FileInputStream(resolvConf)));){
      while (true) {
        String line = br.readLine();
        if (line == null) {
          break;
        }
        if (line.startsWith(NPStringFog.decode(""))) {
          StringTokenizer stok = new StringTokenizer(line);
          // The first token is the keyword and the second is the server address; any further
          // tokens on the line are ignored.
          stok.nextToken();    // drop keyword
          String server = stok.nextToken();
          addUnique(server, serverList);
        } else if (line.startsWith(NPStringFog.decode(""))) {
          StringTokenizer stok = new StringTokenizer(line);
          stok.nextToken();    // Drop keyword
          // A line of this kind adds one domain, and only while the list is still empty.
          if (stok.hasMoreTokens() && domainList.isEmpty()) {
            String domain = stok.nextToken();
            addNameServer(domain, domainList);
          }
        } else if (line.startsWith(NPStringFog.decode(""))) {
          // Replaces the domains collected so far
          domainList.clear();
          StringTokenizer stok = new StringTokenizer(line);
          stok.nextToken();
          while (stok.hasMoreTokens()) {
            String domain = stok.nextToken();
            addNameServer(domain, domainList);
          }
        } else if (line.startsWith(NPStringFog.decode(""))) {
          StringTokenizer stok = new StringTokenizer(line);
          stok.nextToken();                          // Drop keyword
          while (stok.hasMoreTokens()) {
            String option = stok.nextToken();
            if (option.startsWith(NPStringFog.decode(""))) {
              // Every matching option overwrites newTtl, so the last one in the file is the one
              // passed to setTtl.
              newTtl = parseTtl(option);
            }
          }
        }
      }
    }catch (FileNotFoundException fe) {
      // A missing file stores nothing and leaves the fields as they were.
      return;          // file missing
    } catch (IOException ioe) {}
    // After any other I/O error, the lines already read are still stored.
    storeLists(serverList, domainList);
    setTtl(newTtl);
  }

  public String[] getServers() {
    // Null when no source supplied a server; queryDns then returns an empty set.
    return servers;
  }
}
