/*
 * Starts the node graph editor. It first locates the editor's resource index, trying the classpath
 * and then the working directory, and installs that index as the global default. It then fills the
 * editor's properties with the node packages to offer and the directory used for loading and
 * saving graphs. Finally it runs the editor inside an ApplicationRunner and exits the JVM once the
 * runner's constructor returns.
 */
package com.talmerix.musicgenerator;

import com.talmerix.color.ColorGradient;
import com.talmerix.lwjgl.BitmapFont;
import com.talmerix.math.geometry.Vec2DReadableObject;
import com.talmerix.music.DLSSoundbankResource;
import com.talmerix.nodesystem.core.GraphicsNodeConnection;
import com.talmerix.nodesystem.editor.GraphicsNodeEditor;
import com.talmerix.nodesystem.nodes.area2d.DefaultAreaNode;
import com.talmerix.nodesystem.nodes.array.IntegerArraySourceNode;
import com.talmerix.nodesystem.nodes.bool.DefaultBooleanNode;
import com.talmerix.nodesystem.nodes.color.DefaultColorGradientNode;
import com.talmerix.nodesystem.nodes.function1dto1d.Default1DTo1DNode;
import com.talmerix.nodesystem.nodes.function1dto1d.Linear1DNode;
import com.talmerix.nodesystem.nodes.function4dto1d.DefaultGraphics2DSourceNode;
import com.talmerix.nodesystem.nodes.function4dto4d.DefaultGraphics2DColorNode;
import com.talmerix.nodesystem.nodes.image4dto4d.DefaultRGBAImageNode;
import com.talmerix.nodesystem.nodes.music.DefaultHarmonicRythmNode;
import com.talmerix.nodesystem.nodes.music.DefaultNRIListGeneratorNode;
import com.talmerix.nodesystem.nodes.particleengine.ParticleType2DNode;
import com.talmerix.nodesystem.nodes.sound.SampledWhiteNoiseNode;
import com.talmerix.nodesystem.nodes.statistics.SeparableCPD2DNode;
import com.talmerix.nodesystem.nodes.statistics.UniformCPD1DNode;
import com.talmerix.nodesystem.nodes.string.FontNode;
import com.talmerix.particleengine.ParticleType2D;
import com.talmerix.properties.Properties;
import com.talmerix.properties.PropertiesResource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.rml.RMLModuleResource;
import com.talmerix.runner.ApplicationRunner;
import com.talmerix.runner.RenderableInputTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class GraphEditor {

	public static void main(String[] args) throws Exception {
		String propertiesResourcesFile = "DevResources/ResourceIndices/graph_editor_resource_index.xml";
		InputStream propertiesResourceIndexInputStream = ClassLoader.getSystemResourceAsStream(propertiesResourcesFile);
		// If the classpath lookup fails, the same relative path is tried from the working
		// directory. If that file is also missing, the stream is still null when it is passed to
		// readFromInputStream.
		if (propertiesResourceIndexInputStream == null) {
			File devResources = new File(propertiesResourcesFile);
			if (devResources.exists()) {
				propertiesResourceIndexInputStream = new FileInputStream(devResources);
			}
		}
		// The classes listed here are passed to getPackages. A resource type from a package not
		// covered by this list needs a class from that package added here.
		ResourceIndex propertiesResourceIndex = ResourceIndex.readFromInputStream(propertiesResourceIndexInputStream,
				ApplicationRunner.getPackages(PropertiesResource.class, com.talmerix.lwjgl.BitmapFont.class,
						com.talmerix.music.DLSSoundbankResource.class, com.talmerix.specialeffect.SF2SoundbankResource.class, MusicGeneratorPlayerResource.class, RMLModuleResource.class));
		
		// Installing the index as the global default lets code that does not receive the index
		// explicitly use this same one.
		ResourceIndex.setDefaultGlobalResourceIndex(propertiesResourceIndex);
		
		// The packages of these classes are joined into a single string, which is stored below as
		// the editor's node_packages property.
		String nodePackages = 
				ApplicationRunner.getPackagesString(
						Linear1DNode.class,
						Default1DTo1DNode.class,
						DefaultNRIListGeneratorNode.class,

						DefaultGraphics2DSourceNode.class,
						DefaultGraphics2DColorNode.class,
						DefaultAreaNode.class,
						DefaultBooleanNode.class,
						DefaultColorGradientNode.class,

						DefaultHarmonicRythmNode.class,
						Vec2DReadableObject.class,
						GraphicsNodeConnection.class,

						IntegerArraySourceNode.class,
						DefaultRGBAImageNode.class,

						ColorGradient.class,
						ParticleType2D.class,
						ParticleType2DNode.class,

						UniformCPD1DNode.class,
						SeparableCPD2DNode.class,
						FontNode.class,
						DLSSoundbankResource.class,
						SampledWhiteNoiseNode.class
				);

		// These properties are changed before the editor is created and run, so the editor sees
		// the new node packages and save directory.
		Properties ip = PropertiesResource.getProperties(propertiesResourceIndex, "node_editor_properties");
		
		ip.setProperty("node_packages", nodePackages);
		ip.setProperty("load_save_directory", "DevResources/NodeGraphs/");

		GraphicsNodeEditor editor = new GraphicsNodeEditor();
		editor.init(null, null);
		new ApplicationRunner(propertiesResourceIndex, 60, 1024, 768, false, new RenderableInputTarget[]{editor});

		// System.exit ends the JVM even if non-daemon threads are still alive once the runner's
		// constructor returns.
		System.exit(0);
	}
}
