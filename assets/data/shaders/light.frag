// Draws a light: the sprite, fading from the middle of the screen toward its edges.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform vec2 resolution;

void main() {
    float falloff = 1.0 - distance(gl_FragCoord.xy / resolution, vec2(0.5));
    gl_FragColor = v_color * texture2D(u_texture, v_texCoords) * vec4(vec3(falloff), 1.0);
}
