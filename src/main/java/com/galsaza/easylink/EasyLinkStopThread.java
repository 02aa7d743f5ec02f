/*
 * Sends the device at host one HTTP GET with command=EasyLinkResponseStop on a background thread,
 * so callers never block; sendStopCommand is the only way in. On any failure run disconnects,
 * waits 3 seconds and tries once more, and errors from that retry are ignored. Up to 100 bytes of
 * the reply are read and then discarded.
 */
package com.galsaza.easylink;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class EasyLinkStopThread extends Thread
{
	
	
    String host;
    
    private EasyLinkStopThread(String host){
    	this.host = host;
    }
    
    
    
	@Override
	public void run()
	{
		super.run();
		
		// A null host makes the thread finish without sending anything.
		if (this.host != null) {
			String url = "http://" + this.host + "/httpapi.asp?command=EasyLinkResponseStop";
			byte[] data = new byte[100];
			HttpURLConnection conn = null;
			try {	
				conn = (HttpURLConnection) new URL(url).openConnection(); 
				conn.setRequestMethod("GET");
				// The 3000 ms limit applies to connecting only.
				conn.setConnectTimeout(3000);
				conn.connect();
				InputStream inputStream = conn.getInputStream();
				int len = inputStream.read(data);
				inputStream.close();

				
			}catch (Exception e){
				e.printStackTrace();
				try{
					if (conn != null)
						conn.disconnect();
				}catch(Exception e2){
					
				}
				
				try
				{
					// An interrupt here only prints its trace; the retry still runs afterwards.
					Thread.sleep(3000);
				} catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}
				
				// retry once after the first attempt failed
				HttpURLConnection retryConn = null;
				try{	
					retryConn = (HttpURLConnection) new URL(url).openConnection(); 
					retryConn.setRequestMethod("GET");
					retryConn.setConnectTimeout(3000);
					retryConn.connect();
					InputStream inputStream = retryConn.getInputStream();
					int len = inputStream.read(data);
					inputStream.close();
					
					
				}catch (Exception e2){	
				}
				try{
					if (retryConn != null)
						retryConn.disconnect();
				}catch(Exception e2){
					
				}
			}
			finally{
				// This also runs after the catch path, so conn may be disconnected twice.
				try{
					if (conn != null)
						conn.disconnect();
				}catch(Exception e){
					
				}
				
			}
			
		}		
		
	}
	
	public static void sendStopCommand(String host){
		new EasyLinkStopThread(host).start();
	}

}
