/*
 * Stand-in for a telnet device, the host that TelnetHelper logs in to, for tests and tries. It
 * listens on the loopback address only, prompts "login:" and "Password:", answers a wrong user or
 * password with "Login incorrect", then shows the prompt "$ ", answers "echo TEXT" with TEXT and
 * any other command with "COMMAND: command not found"; "exit" ends the session.
 * TelnetHelper connects to the telnet port, 23, so that is the port to give it.
 * Try: java -cp target/classes com.quasavio.kanaha.util.telnet.TelnetDevice 23 user secret
 */
package com.quasavio.kanaha.util.telnet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class TelnetDevice implements Runnable
{
    public static final String PROMPT = "$ ";

    private final ServerSocket server;
    private final String user;
    private final String password;

    /**
     * Binds 127.0.0.1 on the given port. Sessions are served one at a time by run().
     */
    public TelnetDevice(int port, String user, String password) throws IOException
    {
        this.server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        this.user = user;
        this.password = password;
    }

    /**
     * Serves sessions on a daemon thread and returns this device.
     */
    public TelnetDevice start()
    {
        Thread thread = new Thread(this, "TelnetDevice");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void run()
    {
        while (!server.isClosed())
        {
            try (Socket socket = server.accept())
            {
                session(new BufferedReader(new InputStreamReader(socket.getInputStream())),
                        socket.getOutputStream());
            }
            catch (IOException ex)
            {
                // the session or the device was closed
            }
        }
    }

    private void session(BufferedReader in, OutputStream out) throws IOException
    {
        while (true)
        {
            write(out, "login: ");
            String name = in.readLine();
            write(out, "Password: ");
            String word = in.readLine();
            if (name == null || word == null)
                return;
            if (user.equals(name.trim()) && password.equals(word.trim()))
                break;
            write(out, "Login incorrect\r\n");
        }
        write(out, PROMPT);
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("exit"))
        {
            line = line.trim();
            if (line.startsWith("echo "))
                write(out, line.substring(5) + "\r\n");
            else if (line.length() > 0)
                write(out, line + ": command not found\r\n");
            write(out, PROMPT);
        }
    }

    private static void write(OutputStream out, String text) throws IOException
    {
        out.write(text.getBytes());
        out.flush();
    }

    public void close() throws IOException
    {
        server.close();
    }

    /**
     * Arguments: port, user, password (defaults 23, user, secret).
     */
    public static void main(String[] args) throws IOException
    {
        new TelnetDevice(args.length > 0 ? Integer.parseInt(args[0]) : 23,
                         args.length > 1 ? args[1] : "user",
                         args.length > 2 ? args[2] : "secret").run();
    }
}
